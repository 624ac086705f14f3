import sys,re,os,json,collections,pickle
sys.path.insert(0,'/tmp/res')
spec,idnames,LAYNAME,binding_layout,dbclass=pickle.load(open('/tmp/res/an1.pkl','rb'))
lits=json.load(open('/tmp/res/lits.json'))
refs=json.load(open('/tmp/res/refs.json'))
lib=set()
for l in open('/tmp/res/lib_rtxt.txt'):
    p=l.split()
    if len(p)>=3: lib.add((p[1],p[2]))
def snake(s):
    s=re.sub(r'([a-z0-9])([A-Z])',r'\1_\2',s); s=re.sub(r'([A-Z]+)([A-Z][a-z])',r'\1_\2',s); return s.lower()
KW={'return','new','if','else','case','val','var','final','int','boolean','this','super','null','true','false','when','is','in','get','set','it'}
def ctxword(l):
    t=l['text']; v=str(l['val']); i=t.find(v); pre=t[:i]
    m=re.search(r'(\w+)\s*(?::\s*[\w.<>?]+)?\s*=\s*[^=]*$',pre)
    if m and m.group(1) not in KW: w=m.group(1)
    else:
        calls=[c for c in re.findall(r'(\w+)\s*\(',pre) if c not in KW]
        w=calls[0] if calls else ''
        # prefer a more telling call than the resource getters
        for c in calls:
            if not re.match(r'(get(String|Color|Drawable|Dimension\w*|Integer|Boolean|Text|Resources)|ContextCompat|getColorFromResource|setImageResource|loadAnimation)$',c): w=c; break
    w=re.sub(r'^(m|s)(?=[A-Z])','',w); w=re.sub(r'^(get|set|show|is)(?=[A-Z])','',w)
    w=re.sub(r'(ResId|Res|Id|Ids|Resource|ResourceId)$','',w)
    return snake(w)
FBASE={'DeviceResources':'device','AppSettingsFragment':'app_settings','NewsFeedAdapter':'news_feed','OnboardingDialog':'onboarding'}
def base(f):
    b=os.path.basename(f).split('.')[0]
    return FBASE.get(b, snake(re.sub(r'(Activity|Fragment|Dialog|Adapter|View|Binding|Impl|ViewModel|Kt)\d*$','',b)) or snake(b))
NAMES={}; taken=collections.defaultdict(set)
for t,d in refs.items():
    for n in d: taken[t].add(n)   # names used in code by name
pinned=collections.defaultdict(set)
def claim(t,n,v):
    n=re.sub(r'[^a-z0-9_]','_',n.lower()).strip('_') or t
    if n[0].isdigit(): n=t+'_'+n
    c=n;i=2
    while c in pinned[t] or (t not in ('id','attr') and (t,c) in lib): c='%s_%d'%(n,i); i+=1
    pinned[t].add(c); NAMES[v]=(t,c); return c
# names already pinned in the repo's public.xml stay (stable across regenerations)
PUB='/work/wt-res/src/main/res/values/public.xml'
if os.path.exists(PUB):
    for m in re.finditer(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-f]+)"/>',open(PUB).read()):
        v=int(m.group(3),16)
        if re.search(r"_put(_\d+)?$",m.group(2)): continue
        if any(l["val"]==v for l in lits) or v in LAYNAME: pinned[m.group(1)].add(m.group(2)); NAMES[v]=(m.group(1),m.group(2))
# a few named by hand from their use (quantity pairs: one, other)
MANUAL={0x7f140689:('string','hour'),0x7f14068a:('string','hours'),0x7f14068e:('string','minutes'),0x7f1406e7:('string','new_reading'),0x7f1406e3:('string','new_readings')}
for v,(t,n) in MANUAL.items():
    if v in NAMES: pinned[t].discard(NAMES[v][1])
    NAMES[v]=(t,n); pinned[t].add(n)
# layouts first (from the bindings/mapper), then ids from field names
for v,n in sorted(LAYNAME.items()):
    if v not in NAMES: claim('layout',n,v)
for v,c in sorted(idnames.items(), key=lambda x:-sum(x[1].values())):
    if v not in NAMES: claim('id',c.most_common(1)[0][0],v)
bytype=collections.defaultdict(list)
for l in lits: bytype[l['val']].append(l)
for v,ls in sorted(bytype.items()):
    if v in NAMES: continue
    l=ls[0]; t=l['type']
    words=[ctxword(x) for x in ls]; w=collections.Counter(x for x in words if x).most_common(1)
    w=w[0][0] if w else ''
    b=base(l['file'])
    n=b if not w or w==b else (w if w.startswith(b) else b+'_'+w)
    claim(t,n,v)
json.dump({str(k):v for k,v in NAMES.items()},open('/tmp/res/names.json','w'),indent=0)
c=collections.Counter(t for t,n in NAMES.values()); print(c)
