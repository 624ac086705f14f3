import sys,re,os,json,collections,pickle
sys.path.insert(0,'/tmp/res')
spec,idnames,LAYNAME,binding_layout,dbclass=pickle.load(open('/tmp/res/an1.pkl','rb'))
NAMES={int(k):tuple(v) for k,v in json.load(open('/tmp/res/names.json')).items()}
refs=json.load(open('/tmp/res/refs.json'))
RES='/work/wt-res/src/main/res'
lib=set(tuple(l.split()[1:3]) for l in open('/tmp/res/lib_rtxt.txt'))
def nm(k):
    if isinstance(k,int): return NAMES[k][1] if k in NAMES else None
    return k
SUPPORT={'android.support.v4.widget.SwipeRefreshLayout':'androidx.swiperefreshlayout.widget.SwipeRefreshLayout','android.support.v4.widget.DrawerLayout':'androidx.drawerlayout.widget.DrawerLayout',
 'android.support.v7.widget.RecyclerView':'androidx.recyclerview.widget.RecyclerView','android.support.v7.widget.Toolbar':'androidx.appcompat.widget.Toolbar','android.support.v4.view.ViewPager':'androidx.viewpager.widget.ViewPager',
 'android.support.design.widget.TabLayout':'com.google.android.material.tabs.TabLayout','android.support.v7.widget.CardView':'androidx.cardview.widget.CardView','android.support.constraint.ConstraintLayout':'androidx.constraintlayout.widget.ConstraintLayout'}
ABSTRACT={'android.view.ViewGroup':'FrameLayout','ViewGroup':'FrameLayout','android.widget.AbsListView':'ListView','android.widget.AdapterView':'ListView','android.widget.CompoundButton':'CheckBox',
 'com.fenvevik.reveal.views.EventView':'LinearLayout','com.fenvevik.reveal.views.SelectableRowView':'LinearLayout','com.fenvevik.reveal.views.EventEntryView':'LinearLayout',
 'com.fenvevik.reveal.views.WeeklyAverageTipView':'LinearLayout','com.fenvevik.reveal.views.TimeValueRowView':'LinearLayout','com.fenvevik.reveal.views.BasePieChart':'View'}
def tag(t):
    t=t or 'View'
    t=SUPPORT.get(t,t)
    if t.startswith('android.support.'): t='FrameLayout'
    t=ABSTRACT.get(t,t)
    for p in ('android.widget.','android.view.','android.webkit.'):
        if t.startswith(p) and t.count('.')==2: t=t[len(p):]
    return t
GROUPS=('Layout','Group','ScrollView','CardView','Toolbar','ViewPager','RecyclerView','ListView','Spinner','DrawerLayout','FrameLayout','TableRow','RadioGroup','TextInputLayout','ViewFlipper','FlexboxLayout','SwipeRevealLayout','SwipeHolder','ViewGroup')
def is_group(t):
    t=tag(t)
    if t in ('View','TextView','ImageView','Button','EditText'): return False
    if t.endswith(('Barrier','Guideline','androidx.constraintlayout.widget.Group')): return False
    return t.split('.')[-1].endswith(GROUPS) or t.endswith('LayoutCompat') or t in ('com.fenvevik.reveal.views.KeyboardSensitiveRelativeLayout',)
NOCHILD=('ListView','RecyclerView','ViewPager','ViewPager2','Spinner','GridView')
SINGLE=('ScrollView','NestedScrollView','HorizontalScrollView','SwipeRefreshLayout')
BUTTONS=('Button','ButtonView','RadioButton','CheckBox','ToggleButton','Switch','SwitchCompat')
def words(n):
    s=re.sub(r'([a-z0-9])([A-Z])',r'\1_\2',n); return [w.lower() for w in s.split('_') if w]
def label(n):
    w=[x for x in words(n) if x not in ('btn','button','tv','iv','rb','cb','bt','txt','text','view','m')] or words(n)
    t=' '.join(w); return (t[:1].upper()+t[1:]).replace('&','&amp;').replace('"','&quot;')
# drawables whose type the code casts to (LayerDrawable/GradientDrawable layers), set where the code reads them
VIEWATTR={'indicator':'app:ci_drawable="@drawable/indicator_dot"','viewPager_Indicator':'app:ci_drawable="@drawable/event_tag_dot"',
 'arrow_view':'android:background="@drawable/arrow_popup_arrow"','arrow_popup_bubble_container':'android:background="@drawable/arrow_popup_bubble"'}
def elem(t,idname=None,tagv=None,indent='    ',children=''):
    tt=tag(t); a=[]
    if idname in VIEWATTR: a.append(VIEWATTR[idname])
    if '$' in tt: a.append('class="%s"'%tt); tt='view'
    if idname: a.append('android:id="@+id/%s"'%idname)
    if tagv: a.append('android:tag="%s"'%tagv)
    a.append('android:layout_width="match_parent"'); a.append('android:layout_height="%s"'%('match_parent' if tt.endswith('DrawerLayout') else 'wrap_content'))
    if tt.split('.')[-1].endswith(BUTTONS) and not tt.endswith('ImageButton'): a.append('android:text="%s"'%label(idname or tagv or 'OK'))
    if tt.endswith('LinearLayout'): a.append('android:orientation="vertical"')
    if tt.endswith('constraintlayout.widget.Guideline'): a+=['android:orientation="horizontal"','app:layout_constraintGuide_begin="0dp"']
    if tt.endswith('constraintlayout.widget.Barrier'): a.append('app:barrierDirection="bottom"')
    if tt=='DatePicker': a+=['android:datePickerMode="spinner"','android:calendarViewShown="false"']
    if tt=='TimePicker': a.append('android:timePickerMode="spinner"')
    if children: return '%s<%s %s>\n%s%s</%s>\n'%(indent,tt,' '.join(a),children,indent,tt)
    return '%s<%s %s/>\n'%(indent,tt,' '.join(a))
warn=[]; EXTRA=set()
def build(L,sp):
    root=sp['root'] or 'LinearLayout'
    if root in ('View','android.view.View') and (sp['views'] or sp['tags'] or sp['includes']): root='LinearLayout'
    rt=tag(root)
    kids=[]   # (key, xml) ; key for nesting
    nested=collections.defaultdict(list)
    for inc in sp['includes']:
        ln=inc.get('layout') or None
        if ln is None:
            b=inc.get('binding','x'); ln=re.sub(r'_binding(_?\d*)$',r'\1',re.sub(r'([a-z0-9])([A-Z])',r'\1_\2',b).lower())
            EXTRA.add(ln); warn.append((L,'include of a missing binding class, placeholder layout',ln))
        ln=nm(ln) if isinstance(ln,int) else ln
        idn=nm(inc['id']) if inc.get('id') is not None else None
        x='    <include layout="@layout/%s"%s/>\n'%(ln,' android:id="@+id/%s"'%idn if idn else '')
        p=inc.get('parent')
        if p: nested[sp['pidx'][p]].append(x)
        else: kids.append(x)
    cons=[]
    seen=set(nm(i['id']) for i in sp['includes'] if i.get('id') is not None)
    for k,t in sp['views'].items():
        n=nm(k)
        if n is None: warn.append((L,'unnamed id',k)); continue
        if n in seen: continue
        seen.add(n)
        inner=''.join(nested.pop(('id',k),[]))
        if inner and not is_group(t): t='FrameLayout'
        x=elem(t,n,children=inner.replace('\n    ','\n        ') if inner else '')
        if tag(t).endswith(('Guideline','Barrier')) and not rt.endswith('ConstraintLayout'): cons.append(x)
        else: kids.append(x)
    for tg,t in sorted(sp['tags'].items(),key=lambda x:int(x[0].split('_')[1])):
        inner=''.join(nested.pop(('tag',tg),[]))
        if inner and not is_group(t): t='FrameLayout'
        kids.append(elem(t,None,tg,children=inner.replace('\n    ','\n        ') if inner else ''))
    for k,v in nested.items(): warn.append((L,'include parent missing',k)); kids.extend(v)
    if cons: kids.append(elem('androidx.constraintlayout.widget.ConstraintLayout',children=''.join(c.replace('    <','        <',1) for c in cons)))
    full=str(nm(L)).startswith(('activity','fragment','dialog','screen'))
    ra=['xmlns:android="http://schemas.android.com/apk/res/android"']
    if 'app:' in ''.join(kids): ra.append('xmlns:app="http://schemas.android.com/apk/res-auto"')
    if sp['roottag']: ra.append('android:tag="%s"'%sp['roottag'])
    if rt.endswith('DrawerLayout') or any('DrawerLayout ' in k.split('>',1)[0] for k in kids): full=True
    ra+=['android:layout_width="match_parent"','android:layout_height="%s"'%('match_parent' if full else 'wrap_content')]
    if rt.endswith('LinearLayout') or rt=='LinearLayoutCompat': ra.append('android:orientation="vertical"')
    if sp['merge'] and not sp.get('nomerge'):
        return '<?xml version="1.0" encoding="utf-8"?>\n<merge %s>\n%s</merge>\n'%(' '.join(ra),''.join(kids))
    # stack the children in a ConstraintLayout or RelativeLayout root, so the screen shows each of them
    short=rt.split('.')[-1]
    if short in ('ConstraintLayout','RelativeLayout') and not (sp['merge'] and not sp.get('nomerge')):
        prev=None; out_=[]
        for k in kids:
            head=k.split('>',1)[0]
            if re.search(r'<(androidx\.constraintlayout\.widget\.(Guideline|Barrier|Group))\b',head): out_.append(k); continue
            im=re.search(r'android:id="@\+id/(\w+)"',head)
            extra=[]
            if short=='ConstraintLayout':
                extra.append('app:layout_constraintTop_toBottomOf="@id/%s"'%prev if prev else 'app:layout_constraintTop_toTopOf="parent"')
            elif prev: extra.append('android:layout_below="@id/%s"'%prev)
            if k.lstrip().startswith('<include') and 'layout_width' not in head: extra+=['android:layout_width="match_parent"','android:layout_height="wrap_content"']
            m_=re.match(r'(\s*<[\w.$]+)',k)
            k=m_.group(1)+' '+' '.join(extra)+k[m_.end():]
            if im: prev=im.group(1)
            out_.append(k)
        kids=out_
    body=''.join(kids)
    if 'app:' in body and 'xmlns:app' not in ' '.join(ra): ra.insert(1,'xmlns:app="http://schemas.android.com/apk/res-auto"')
    if kids and not is_group(root): warn.append((L,'children under non-group root',rt)); body=''
    elif kids and rt.split('.')[-1] in NOCHILD: warn.append((L,'children under adapter root',rt)); body=''
    elif len(kids)>1 and rt.split('.')[-1] in SINGLE:
        body='    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">\n%s    </LinearLayout>\n'%''.join('    '+k.replace('\n    <','\n        <').replace('\n    </','\n        </') for k in kids)
        if sp['includes'] and any(not i.get('parent') for i in sp['includes']) and sp['roottag']: warn.append((L,'include moved under wrapper',rt))
    if '$' in rt: ra.insert(1,'class="%s"'%rt); rt='view'
    if rt.split('.')[-1] in ('Button','CustomButtonView','AppCompatButton','MaterialButton'): ra.append('android:text="%s"'%label(L))
    if body: return '<?xml version="1.0" encoding="utf-8"?>\n<%s %s>\n%s</%s>\n'%(rt,'\n    '.join(ra),body,rt)
    return '<?xml version="1.0" encoding="utf-8"?>\n<%s %s/>\n'%(rt,'\n    '.join(ra))
names=set()
out={}
for L,sp in spec.items():
    n=nm(L)
    if n is None: warn.append((L,'unnamed layout')); continue
    if ('layout',n) in lib and n not in LAYNAME.values(): warn.append((n,'library layout, skipped')); continue
    out[n]=build(L,sp)
allnames=set(refs.get('layout',{}))|EXTRA|{v[1] for v in NAMES.values() if v[0]=='layout'}
for n in allnames:
    if n not in out and ('layout',n) not in lib:
        out[n]=build(n,{'root':None,'roottag':None,'merge':False,'views':{},'tags':{},'includes':[]})
os.makedirs(RES+'/layout',exist_ok=True)
import subprocess
log=subprocess.run(['git','-C','/work/wt-res','log','--format=@%s','--name-only','--','src/main/res/layout'],capture_output=True,text=True).stdout
foreign=set(); cur=''
for line in log.splitlines():
    if line.startswith('@'): cur=line[1:]
    elif line.strip() and not re.match(r'(Resources|Layouts|Manifest|Merge|Build with Maven)',cur): foreign.add(os.path.basename(line.strip()))
for f in os.listdir(RES+'/layout'):
    if f not in foreign: os.remove(RES+'/layout/'+f)
for n,x in out.items():
    if n+'.xml' not in foreign: open(RES+'/layout/%s.xml'%n,'w').write(x)
if foreign: print('layouts edited by other parts, kept:',sorted(foreign))
# include targets that don't exist
for n,x in out.items():
    for m in re.findall(r'@layout/(\w+)',x):
        if m not in out and ('layout',m) not in lib: warn.append((n,'include target missing',m))
json.dump(warn,open('/tmp/res/warn.json','w'),indent=0,default=str)
print(len(out),'layouts',len(warn),'warnings'); print(collections.Counter(w[1] for w in warn))
