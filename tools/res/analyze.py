import sys,re,os,json,collections
sys.path.insert(0,'/tmp/res')
from ctx import load,ROOT,args_after
def split_args(t):
    out=[];d=0;cur=''
    for c in t:
        if c in '([{': d+=1
        elif c in ')]}': d-=1
        if c==',' and d==0: out.append(cur); cur=''
        else: cur+=c
    if cur.strip(): out.append(cur)
    return out
files=load()
def rel(p): return p.replace(ROOT+'/','')
def snake(s):
    s=re.sub(r'([a-z0-9])([A-Z])',r'\1_\2',s); s=re.sub(r'([A-Z]+)([A-Z][a-z])',r'\1_\2',s); return s.lower()
def strip_comments(s):
    return re.sub(r'//[^\n]*|/\*.*?\*/','',s,flags=re.S)
# class index: simple name -> [fqn]
pkgof={}; classes=collections.defaultdict(list); abstract=set()
for p,s in files.items():
    m=re.search(r'^\s*package\s+([\w.]+)',s,re.M); pk=m.group(1) if m else ''
    pkgof[p]=pk
    for cm in re.finditer(r'^\s*(?:public\s+|internal\s+|private\s+)?(?:final\s+|open\s+)?(abstract\s+)?(?:class|interface)\s+(\w+)',s,re.M):
        classes[cm.group(2)].append(pk+'.'+cm.group(2))
        if cm.group(1): abstract.add(pk+'.'+cm.group(2))
def imports(s):
    d={}
    for m in re.finditer(r'^\s*import\s+([\w.]+?)(?:\s+as\s+(\w+))?;?\s*$',s,re.M):
        d[m.group(2) or m.group(1).split('.')[-1]]=m.group(1)
    return d
ANDROID_SIMPLE={'View','ViewStub','SurfaceView','TextureView','WebView'}
def fqn(t,p):
    """resolve a simple type name used in file p to an XML tag"""
    if t is None: return 'View'
    t=t.strip()
    if '.' in t and t[0].islower(): return t
    if '.' in t:  # Outer.Inner
        o,i=t.split('.',1); f=fqn(o,p); return f+'$'+i.replace('.','$')
    im=imports(files[p])
    if t in im: return im[t]
    pk=pkgof[p]
    if pk+'.'+t in classes.get(t,[]): return pk+'.'+t
    if t in classes and len(classes[t])==1: return classes[t][0]
    return t   # android.widget / android.view simple name
idnum={}   # numeric id -> candidate names (Counter)
idnames=collections.defaultdict(collections.Counter)
laynames=collections.defaultdict(collections.Counter)
spec=collections.defaultdict(lambda: {'root':None,'roottag':None,'merge':False,'views':collections.OrderedDict(),'tags':{},'includes':[],'src':set()})
def key(ref):
    ref=ref.strip()
    m=re.match(r'(?:[\w.]*\.)?R\.(?:id|layout)\.(\w+)$',ref)
    if m: return m.group(1)
    if re.fullmatch(r'\d+',ref): return int(ref)
    return None
CONFLICTS=[]
def addview(L,k,typ,src,wrap=None):
    if k is None: return
    v=spec[L]['views']
    G=('View','android.view.View')
    if k in v and v[k] not in G and typ not in G and v[k]!=typ: CONFLICTS.append((L,k,v[k],typ,src))
    if k not in v or (v[k] in G and typ not in G): v[k]=typ
    spec[L]['src'].add(src)
# ---------------- data binding mapper: tag->layout
bindings=[p for p in files if p.endswith('.java') and ('/app/databinding/' in p or re.search(r'implements\s+(?:[\w.]+\.)?ViewBinding\b|extends\s+ViewDataBinding\b',files[p]))]
mapper=[p for p in files if p.endswith('reveal/DataBinderMapperImpl.java')][0]
ms=files[mapper]
dbclass={}
for m in re.finditer(r'"layout/(\w+)_0"\.equals\(tag\)\)\s*\{\s*return new (\w+)\(',ms):
    dbclass[m.group(2)]=m.group(1)
# a class the mapper names that is missing: the bound Impl under a name variant stands for it
have={os.path.basename(p)[:-5]:p for p in bindings}
def norm(c): return re.sub(r'(impl)?\d*$','',c.lower())
for c,T in list(dbclass.items()):
    if c in have: continue
    cand=[h for h in have if norm(h)==norm(c) and 'mapBindings' in files[have[h]] and h not in dbclass]
    if len(cand)==1: dbclass[cand[0]]=T; print('mapper class',c,'missing; using',cand[0])
for m in re.finditer(r'sKeys\.put\("layout/(\w+)_0",\s*(\d+)\)',ms):
    laynames[int(m.group(2))]['!'+m.group(1)]+=100
# ---------------- binding classes
binding_layout={}  # class simple name -> layout key
for p in bindings:
    s=strip_comments(files[p]); cn=os.path.basename(p)[:-5]
    m=re.search(r'\.inflate\(\s*([\w.]+)\s*,\s*\w+\s*(,\s*false\s*)?\)',s) or re.search(r'inflateInternal\(\s*\w+\s*,\s*([\w.]+)()',s)
    if m: binding_layout[cn]=(key(m.group(1)), ('inflateInternal' not in m.group(0)) and m.group(2) is None)
    elif re.search(r'static\s+\w+\s+bind\s*\(',s) and 'mapBindings' not in s:
        binding_layout[cn]=(snake(re.sub(r'Binding(Impl)?(\d*)$',r'\2',cn)) or snake(cn),False)
    # layout name candidate from class name
for p in bindings:
    cn=os.path.basename(p)[:-5]
    if cn in binding_layout and isinstance(binding_layout[cn][0],int) and cn not in dbclass:
        laynames[binding_layout[cn][0]][snake(re.sub(r'Binding(Impl)?\d*$','',cn))]+=1
# data binding: mapper number M for tag T, class C extends P; P inflates layout N (named) -> N gets number M
skeys={m.group(1):int(m.group(2)) for m in re.finditer(r'sKeys\.put\("layout/(\w+)_0",\s*(\d+)\)',ms)}
parent={}
for p in bindings:
    cn=os.path.basename(p)[:-5]; ext=re.search(r'class\s+\w+\s+extends\s+(\w+)',strip_comments(files[p]))
    if ext: parent[cn]=ext.group(1)
impls=collections.Counter(parent.get(c) for c in dbclass)
DBNAME={}  # Impl class -> final layout name
for c,T in dbclass.items():
    P=parent.get(c); M=skeys[T]; bl=binding_layout.get(P)
    if bl and isinstance(bl[0],str) and impls[P]==1:
        laynames[M]['!'+bl[0]]+=1000; DBNAME[c]=bl[0]
    else:
        laynames[M]['!'+T]+=100; DBNAME[c]=T
        if bl and isinstance(bl[0],int) and bl[0]!=M: print('WARN parent layout differs',c,P,bl,M)
LAYNAME={}
used=set()
for num,c in sorted(laynames.items()):
    best=c.most_common(1)[0][0].lstrip('!')
    n=best; i=2
    while n in used: n='%s_%d'%(best,i); i+=1
    used.add(n); LAYNAME[num]=n
def lname(k): return LAYNAME.get(k,k) if isinstance(k,int) else k
for c in list(binding_layout): binding_layout[c]=(lname(binding_layout[c][0]),binding_layout[c][1])
for p in bindings:
    s=strip_comments(files[p]); cn=os.path.basename(p)[:-5]
    if cn in dbclass:
        L=DBNAME[cn]; binding_layout[cn]=(L,False)
    if cn not in binding_layout: continue
    L,merge=binding_layout[cn]
    if 'mapBindings' in s:
        if cn not in dbclass: continue
        sp=spec[L]; sp['src'].add(rel(p)); sp['roottag']='layout/%s_0'%dbclass[cn]
        casts={}
        for cm in re.finditer(r'\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]',s): casts.setdefault(int(cm.group(2)),cm.group(1))
        incl={}
        for im_ in re.finditer(r'setIncludes\(\s*(\d+)\s*,\s*new String\[\]\s*\{([^}]*)\}\s*,\s*new int\[\]\s*\{([^}]*)\}\s*,\s*new int\[\]\s*\{([^}]*)\}',s):
            par=int(im_.group(1)); ns=re.findall(r'"(\w+)"',im_.group(2)); idx=[int(x) for x in re.findall(r'\d+',im_.group(3))]
            lids=[key(x) for x in im_.group(4).split(',') if x.strip()]
            for n_,i_,l_ in zip(ns,idx,lids):
                incl[i_]=(lname(l_),par)
                pass
        ids={}
        for vm in re.finditer(r'sViewsWithIds\.put\(\s*([\w.]+)\s*,\s*(\d+)\)',s): ids[int(vm.group(2))]=key(vm.group(1))
        nm=re.search(r'mapBindings\([^;]*?,\s*(\d+)\s*,',s); N=int(nm.group(1)) if nm else max(list(casts)+[0])+1
        # field names from super ctor order -> abstract class params
        sup=re.search(r'super\(\s*\w+\s*,\s*\w+\s*,\s*\d+\s*,',s)
        order=[]
        if sup:
            n_,end_=args_after(s,sup.end())
            for a_ in split_args(s[sup.end():end_]):
                mm=re.search(r'bindings\[(\d+)\]',a_)
                order.append(int(mm.group(1)) if mm else -1)
        vbinc={int(m_.group(1)):m_.group(2) for m_ in re.finditer(r'bindings\[(\d+)\]\s*!=\s*null\s*\?\s*([\w.]+)\.bind\(',s)}
        ext=re.search(r'class\s+\w+\s+extends\s+(\w+)',s); pnames=[]
        if ext:
            bp=[q for q in bindings if os.path.basename(q)=='%s.java'%ext.group(1)]
            if bp:
                bs=strip_comments(files[bp[0]])
                cm=re.search(r'protected\s+%s\s*\(([^)]*)\)'%ext.group(1),bs)
                if cm:
                    pnames=[a.split()[-1] for a in cm.group(1).split(',')][3:]
        fname={i:pnames[k] for k,i in enumerate(order) if k<len(pnames)}
        for fm in re.finditer(r'this\.(\w+)\s*=\s*\(\s*[\w.]+\s*\)\s*bindings\[(\d+)\]',s): fname.setdefault(int(fm.group(2)),fm.group(1))
        sp['root']=fqn(casts.get(0,'FrameLayout'),p)
        sp['pidx']={}
        for i in range(1,N):
            sp['pidx'][i]=('id',ids[i]) if i in ids else ('tag','binding_%d'%i)
        for i in range(1,N):
            if i in incl:
                sp['includes'].append({'layout':incl[i][0],'parent':incl[i][1],'id':None})
            elif i in ids and i in vbinc:
                b_=binding_layout.get(vbinc[i].split('.')[-1])
                sp['includes'].append({'layout':b_[0] if b_ else None,'binding':vbinc[i].split('.')[-1],'id':ids[i],'parent':None})
                if isinstance(ids[i],int) and i in fname: idnames[ids[i]][snake(fname[i])]+=1
            elif i in ids:
                k=ids[i]
                if isinstance(k,int) and i in fname: idnames[k][snake(fname[i])]+=1
                addview(L,k,fqn(casts.get(i,'View'),p),rel(p))
            else:
                sp['tags']['binding_%d'%i]=fqn(casts.get(i,'View'),p)
        continue
    # view binding
    rm=re.search(r'public\s+([\w.]+)\s+getRoot\s*\(',s) or re.search(r'private\s+final\s+([\w.]+)\s+rootView\s*;',s)
    sp=spec[L]
    if rm: sp['root']=fqn(rm.group(1),p)
    if merge: sp['merge']=True
    else: sp['nomerge']=True
    sp['src'].add(rel(p))
    bm=re.search(r'static\s+\w+\s+bind\s*\(([^)]*)\)\s*\{(.*)',s,re.S)
    if not bm: continue
    body=bm.group(2); cur=None
    rootp=(bm.group(1).split() or ['rootView'])[-1]
    decl={m_.group(2):m_.group(1) for m_ in re.finditer(r'\b([A-Z][\w.]*)\s+(\w+)\s*;',body)}
    var2key={}
    for st in re.finditer(r'\bid\s*=\s*([\w.]+)\s*;|(?:\b([\w.]+)\s+)?\b(\w+)\s*=\s*(?:\(\s*([\w.]+)\s*\)\s*)?[\w.]+\(\s*(\w+)\s*,\s*([\w.]+)\s*\)\s*;|\b(\w+)\.bind\(\s*(?:\(\s*View\s*\)\s*)?(\w+)\s*\)',body):
        if st.group(1): cur=key(st.group(1)); continue
        if st.group(3):
            if st.group(2) in ('return','int') or st.group(5)!=rootp: continue
            k=cur if st.group(6)=='id' else key(st.group(6))
            typ=st.group(4) or st.group(2) or decl.get(st.group(3),'View')
            if k is None: continue
            if isinstance(k,int): idnames[k][snake(st.group(3))]+=1
            addview(L,k,fqn(typ,p),rel(p))
            var2key[st.group(3)]=k
        elif st.group(7):
            bcls=st.group(7); var=st.group(8)
            kk=var2key.get(var)
            if kk is not None:
                sp['views'].pop(kk,None)
                sp['includes'].append({'layout':binding_layout.get(bcls,(None,))[0],'binding':bcls,'id':kk,'parent':None})

# ---------------- layouts a file inflates
def file_layouts(s):
    out=[]
    for m in re.finditer(r'(?:setContentView|inflate|inflateView|getLayoutId|layoutId|LAYOUT|layoutRes|contentLayout)\b[^;{}]{0,80}?((?:[\w.]*\.)?R\.layout\.\w+|\b21[23]\d{7}\b)',s):
        k=key(m.group(1))
        if isinstance(k,int) and (k>>16)&0xff!=0x0d: continue
        k=lname(k)
        if k not in out: out.append(k)
    for m in re.finditer(r'\b(\w+Binding\w*)\s*(?:\.|::)\s*(?:inflate\w*|bind)\b',s):
        b=binding_layout.get(m.group(1))
        if not b and m.group(1) not in classes and m.group(1) not in ('ViewDataBinding','DataBindingUtil'):
            b=(re.sub(r'_binding(_?\d*)$',r'\1',snake(m.group(1))),False); MISSINGB.add((m.group(1),b[0]))
        if b and b[0] not in out: out.append(b[0])
    for m in re.finditer(r'\b(?:lateinit\s+var|var|val|private|protected|public)\s+\w+\s*:?\s*(\w+Binding\w*)\b|\b(\w+Binding\w*)\s+\w+\s*[;=]',s):
        b=binding_layout.get(m.group(1) or m.group(2))
        if b and b[0] not in out: out.append(b[0])
    if not out:
        for m in re.finditer(r'(?:[\w.]*\.)?R\.layout\.(\w+)',s):
            if m.group(1) not in out: out.append(m.group(1))
    return out
bkn=0
MISSINGB=set()
for p,s0 in files.items():
    if not p.endswith('_ViewBinding.java'): continue
    s=strip_comments(s0)
    tgt=os.path.basename(p)[:-len('_ViewBinding.java')]
    tp=[q for q in files if os.path.basename(q) in (tgt+'.java',tgt+'.kt') and os.path.dirname(q)==os.path.dirname(p)]
    if not tp: continue
    Ls=file_layouts(strip_comments(files[tp[0]]))
    tn=tgt.split('$')[-1]
    for q,qs in files.items():   # subclasses inflate their own layouts that this binding also reads
        if re.search(r'class\s+\w+[^{]*?(?:extends\s+|:\s*)%s\b'%re.escape(tn),qs):
            for L in file_layouts(strip_comments(qs)):
                if L not in Ls: Ls.append(L)
    if not Ls:    # view holders: the adapter that creates them inflates the layout
        words=set(snake(tn).split('_'))-{'view','holder','row','activity','fragment','dialog'}
        for q,qs in files.items():
            if q==tp[0] or not re.search(r'\b%s\s*\('%re.escape(tn),qs) or ('new '+tn not in qs and q.endswith('.java')): continue
            cand=file_layouts(strip_comments(qs))
            if len(cand)>2: cand=[c for c in cand if isinstance(c,str) and words & set(c.split('_'))]
            Ls+= [c for c in cand if c not in Ls]
    if not Ls: continue
    for m in re.finditer(r'[\w.]+\(\s*\w+\s*,\s*((?:[\w.]*\.)?R\.id\.\w+|\d{10})\s*,\s*"([^"]*)"\s*(?:,\s*([\w.]+)\.class)?\s*\)',s):
        k=key(m.group(1)); typ=m.group(3) or 'View'
        fld=re.search(r"field '(\w+)'",m.group(2))
        if isinstance(k,int) and fld: idnames[k][snake(re.sub(r'^m(?=[A-Z])','',fld.group(1)))]+=1
        for L in Ls[:1] if len(Ls)>3 else Ls:
            addview(L,k,fqn(typ,p),rel(p)); bkn+=1
fvn=0
for p,s0 in files.items():
    if p.endswith('_ViewBinding.java') or '/app/databinding/' in p: continue
    s=strip_comments(s0)
    if 'findViewById' not in s and 'requireViewById' not in s: continue
    Ls=file_layouts(s)
    if not Ls: continue
    for m in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*)?(?:\w+\.)*(?:findViewById|requireViewById)(?:<([\w.]+)>)?\(\s*((?:[\w.]*\.)?R\.id\.\w+|\d{10})\s*\)(?:\s+as\??\s+([\w.]+))?',s):
        k=key(m.group(3)); typ=m.group(1) or m.group(2) or m.group(4)
        if not typ:
            ls=s.rfind('\n',0,m.start()); pre=s[ls:m.start()]
            dm=re.search(r'(?:val|var)\s+\w+\s*:\s*([\w.]+)\??\s*=\s*$',pre) or re.search(r'([A-Z][\w.]*)\s+\w+\s*=\s*$',pre)
            typ=dm.group(1) if dm else None
            if not typ:
                am_=re.search(r'(?:this\.)?(\w+)\s*=\s*(?:\([\w.]+\)\s*)?(?:\w+\.)*$',pre)
                if am_:
                    fd=re.search(r'(?:val|var)\s+%s\s*:\s*([\w.]+)'%re.escape(am_.group(1)),s) or re.search(r'\b([A-Z][\w.]*)\s+%s\s*[;=]'%re.escape(am_.group(1)),s)
                    if fd: typ=fd.group(1)
            typ=typ or 'View'
        if isinstance(k,int):
            ls=s.rfind('\n',0,m.start()); pre=s[ls:m.start()]
            vm=re.search(r'(\w+)\s*(?::\s*[\w.?]+)?\s*=\s*(?:\([\w.]+\)\s*)?(?:\w+\.)*$',pre)
            if vm: idnames[k][snake(re.sub(r'^m(?=[A-Z])','',vm.group(1)))]+=1
        for L in (Ls[:1] if len(Ls)>3 else Ls):
            addview(L,k,fqn(typ,p),rel(p)); fvn+=1
print('butterknife',bkn,'findViewById',fvn); print('missing binding classes -> layouts',sorted(MISSINGB))
json.dump({'dbclass':dbclass,'binding_layout':{k:[v[0],v[1]] for k,v in binding_layout.items()}},open('/tmp/res/bl.json','w'))
import pickle
pickle.dump((dict(spec),dict(idnames),LAYNAME,binding_layout,dbclass),open('/tmp/res/an1.pkl','wb'))
json.dump(CONFLICTS,open('/tmp/res/conflicts.json','w'),default=str)
print(len(spec),'layouts;',len(idnames),'numeric ids named;',len(laynames),'numeric layouts')
print([k for k in spec if spec[k]['root'] is None][:20])
