import sys,os,re,json,hashlib,zlib,struct,shutil,collections,glob
sys.path.insert(0,'/tmp/res')
from ctx import *
WT='/work/wt-res'; RES=WT+'/src/main/res'
refs=json.load(open('/tmp/res/refs.json'))
fmt=json.load(open('/tmp/res/fmt.json'))
RENAME={'edit_user_details_inflate':'menu_edit_user_details','data_entry':'data_entry_dialog'}
NAMES={}
for v,(t,n) in json.load(open('/tmp/res/names.json')).items():
    n=RENAME.get(n,n)
    if t=='attr': continue   # aapt v1 wants attr as type 0x01: the 0x7f04.... attr ids can't keep their values
    NAMES[int(v)]=(t,n)
    refs.setdefault(t,{}).setdefault(n,[])
    if v in fmt: fmt[n]=fmt[v]
json.dump({str(k):v for k,v in NAMES.items()},open('/tmp/res/names_final.json','w'))
# library resources (already in the merged table from the AARs): don't shadow them
lib=set()
for l in open('/tmp/res/lib_rtxt.txt'):
    p=l.split()
    if len(p)>=3: lib.add((p[1],p[2]))
def esc(s): return s.replace('&','&amp;').replace('<','&lt;').replace("'","\\'").replace('"','\\"')
def h(name): return int(hashlib.md5(name.encode()).hexdigest(),16)
def words(name):
    s=re.sub(r'([a-z0-9])([A-Z])',r'\1_\2',name)
    return [w.lower() for w in s.split('_') if w]
DROP_TAIL={'button','btn','label','lbl','text','txt','title','hint','string','str','key','x'}
DROP_HEAD={'label','str','txt','lbl','string','app','common','msg'}
def text(name):
    if re.fullmatch(r'r\d+',name): return name
    w=words(name)
    while len(w)>1 and w[-1] in DROP_TAIL: w.pop()
    while len(w)>1 and w[0] in DROP_HEAD: w.pop(0)
    t=' '.join(w); return t[:1].upper()+t[1:]
HEAD='<?xml version="1.0" encoding="utf-8"?>\n'
# resources other parts added (values/part_*.xml, their own files): theirs stand, the generator skips those names
import subprocess
MINE_VALUES={'ids.xml','strings.xml','colors.xml','dimens.xml','bools.xml','integers.xml','arrays.xml','attrs.xml','themes.xml','public.xml'}
FOREIGN=collections.defaultdict(set)
for f in os.listdir(RES+'/values'):
    if f in MINE_VALUES: continue
    x=open(RES+'/values/'+f).read()
    for m in re.finditer(r'<(string|color|dimen|bool|integer|string-array|array|plurals|style|attr|declare-styleable)\s+name="([\w.]+)"',x): FOREIGN[{'string-array':'array'}.get(m.group(1),m.group(1))].add(m.group(2))
    for m in re.finditer(r'<item\s+(?:name="(\w+)"\s+type="(\w+)"|type="(\w+)"\s+name="(\w+)")',x):
        FOREIGN[m.group(2) or m.group(3)].add(m.group(1) or m.group(4))
log=subprocess.run(['git','-C','/work/wt-res','log','--format=@%s','--name-only','--','src/main/res'],capture_output=True,text=True).stdout
FOREIGN_FILES=set(); cur=''
for line in log.splitlines():
    if line.startswith('@'): cur=line[1:]
    elif line.strip() and not re.match(r'(Resources|Layouts|Manifest|Merge|Build with Maven)',cur): FOREIGN_FILES.add(line.strip().replace('src/main/res/',''))
def foreign_file(rel): return rel in FOREIGN_FILES
def write(path,content):
    os.makedirs(os.path.dirname(path),exist_ok=True)
    open(path,'w').write(content)
V=RES+'/values'
# ---- ids
for t_,ns_ in FOREIGN.items():
    for n_ in ns_: refs.get(t_,{}).pop(n_,None)
ids=sorted(n for n in refs.get('id',{}))
write(V+'/ids.xml',HEAD+'<resources>\n'+''.join('    <item type="id" name="%s"/>\n'%n for n in ids)+'</resources>\n')
# ---- strings (file names where the code names a file after the string)
OVERRIDE={'msg_space':'\\u0020','csv_file_name':'readings.csv','str_report_name':'report.pdf','str_aggregated_report_name':'aggregated_report.pdf'}
out=[]
for n in sorted(refs.get('string',{})):
    if n=='app_name': continue
    t=esc(OVERRIDE.get(n,text(n))); k=min(fmt[n]) if n in fmt else 0
    if k: t+=':'+''.join(' %%%d$s'%(i+1) for i in range(k))
    out.append('    <string name="%s">%s</string>\n'%(n,t))
write(V+'/strings.xml',HEAD+'<resources>\n    <string name="app_name">Reveal</string>\n'+''.join(out)+'</resources>\n')
# ---- colors
NAMED=[('transparent','#00000000'),('off_white','#FAFAFA'),('white','#FFFFFF'),('black','#000000'),('light_gr','#E0E0E0'),('lightgr','#E0E0E0'),('dark_gr','#424242'),('darkgr','#424242'),('medium_gr','#9E9E9E'),
 ('gray','#9E9E9E'),('grey','#9E9E9E'),('red','#D32F2F'),('green','#388E3C'),('cobalt','#0047AB'),('navy','#1A237E'),('blue','#1976D2'),('yellow','#FBC02D'),('amber','#FFC107'),('orange','#F57C00'),('purple','#7B1FA2'),('pink','#C2185B'),('teal','#00796B')]
def hsl(hh,s,l):
    import colorsys; r,g,b=colorsys.hls_to_rgb(hh,l,s); return '#%02X%02X%02X'%(int(r*255),int(g*255),int(b*255))
def color(n):
    low=n.lower()
    for k,v in NAMED:
        if k in low: return v
    hh=(h(n)%360)/360.0
    if 'disable' in low: return '#BDBDBD'
    if 'low' in low: return hsl(0.0,0.65,0.45)
    if 'high' in low: return hsl(0.08,0.8,0.5)
    if 'normal' in low or 'in_range' in low or 'complete' in low: return hsl(0.33,0.55,0.4)
    if 'text' in low or 'font' in low: return hsl(hh,0.3,0.2)
    if 'bg' in low or 'background' in low: return hsl(hh,0.5,0.93)
    return hsl(hh,0.55,0.45)
cols=[n for n in sorted(refs.get('color',{})) if ('color',n) not in lib]
write(V+'/colors.xml',HEAD+'<resources>\n'+''.join('    <color name="%s">%s</color>\n'%(n,color(n)) for n in cols)+'</resources>\n')
# ---- dimens
def dimen(n):
    low=n.lower(); m=re.search(r'(\d+)',low)
    sp=any(k in low for k in ('text','font','sp_','_sp'))
    if m and 'sp2' not in low: return m.group(1)+('sp' if sp else 'dp')
    if sp:
        for k,v in (('ultra',28),('xlarge',22),('large',18),('medium',14),('small',12)):
            if k in low: return '%dsp'%v
        return '14sp'
    for k,v in (('xxsmall',2),('xsmall',4),('smaller',6),('small',8),('medium',16),('xlarge',32),('large',24)):
        if k in low: return '%ddp'%v
    if any(k in low for k in ('height','size','width','peek')): return '48dp'
    return '8dp'
dims=[n for n in sorted(refs.get('dimen',{})) if ('dimen',n) not in lib]
write(V+'/dimens.xml',HEAD+'<resources>\n'+''.join('    <dimen name="%s">%s</dimen>\n'%(n,dimen(n)) for n in dims)+'</resources>\n')
# ---- bools / integers
write(V+'/bools.xml',HEAD+'<resources>\n'+''.join('    <bool name="%s">%s</bool>\n'%(n,'true' if n in ('show_progress_ring','goal_seek_default_animation') else 'false') for n in sorted(refs.get('bool',{})))+'</resources>\n')
write(V+'/integers.xml',HEAD+'<resources>\n'+''.join('    <integer name="%s">%d</integer>\n'%(n,{'landing_code_length':6,'averages_chart_ems':4,'logbook_header_auto_resize_text_min':10}.get(n,14)) for n in sorted(refs.get('integer',{})))+'</resources>\n')
# ---- arrays (items filled in arrays section of extra)
ARR={'logbook_labels':['Before meal','After meal','Fasting','Bedtime','Other'],'logbook_periods':['Overnight','Breakfast','Lunch','Dinner','Night']}
write(V+'/arrays.xml',HEAD+'<resources>\n'+''.join('    <string-array name="%s">\n%s    </string-array>\n'%(n,''.join('        <item>%s</item>\n'%i for i in ARR[n])) for n in sorted(refs.get('array',{})))+'</resources>\n')
# ---- styleable
from styleables import styleables
PATTRS=''.join('    <attr name="%s" format="reference|string|color|dimension|boolean|integer|float"/>\n'%n for n in sorted(refs.get('attr',{})))
write(V+'/attrs.xml',HEAD+'''<resources>
'''+PATTRS+styleables()+'''
    <declare-styleable name="cedar">
        <attr name="cedarLabelColor" format="color"/>
        <attr name="cedarArcColor0" format="color"/>
        <attr name="cedarArcColor1" format="color"/>
        <attr name="cedarArcColor2" format="color"/>
        <attr name="cedarArcColor3" format="color"/>
        <attr name="cedarArcColor4" format="color"/>
        <attr name="cedarMidnightLabel" format="string"/>
        <attr name="cedarLabel7" format="string"/>
        <attr name="cedarLabel8" format="string"/>
        <attr name="cedarLabel9" format="string"/>
        <attr name="cedarNoonLabel" format="string"/>
    </declare-styleable>
</resources>
''')
# ---- layouts (plain roots; views added later)
for n in sorted(refs.get('layout',{})):
    if ('layout',n) in lib: continue
    p=RES+'/layout/%s.xml'%n
    if not os.path.exists(p):
        write(p,HEAD+'<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"/>\n')
# ---- drawables the code casts (shape / layer-list XML)
SHAPES={
 'indicator_dot':'<layer-list xmlns:android="http://schemas.android.com/apk/res/android">\n    <item android:id="@+id/center_shape">\n        <shape android:shape="oval"><solid android:color="#9E9E9E"/><size android:width="10dp" android:height="10dp"/></shape>\n    </item>\n</layer-list>\n',
 'event_tag_dot':'<layer-list xmlns:android="http://schemas.android.com/apk/res/android">\n    <item android:id="@+id/shape_id">\n        <shape android:shape="oval"><solid android:color="#9E9E9E"/><size android:width="10dp" android:height="10dp"/></shape>\n    </item>\n</layer-list>\n',
 'arrow_popup_arrow':'<layer-list xmlns:android="http://schemas.android.com/apk/res/android">\n    <item android:id="@+id/id_arrow_head">\n        <rotate android:fromDegrees="45" android:pivotX="50%" android:pivotY="50%">\n            <shape android:shape="rectangle"><solid android:color="#1565C0"/><size android:width="16dp" android:height="16dp"/></shape>\n        </rotate>\n    </item>\n</layer-list>\n',
 'arrow_popup_bubble':'<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n    <solid android:color="#1565C0"/>\n    <corners android:radius="8dp"/>\n</shape>\n',
}
SHAPES['arrow_popup_drawable']=SHAPES['arrow_popup_bubble']
for f in glob.glob(RES+'/drawable/*.xml'): os.remove(f)
for n,x in SHAPES.items():
    write(RES+'/drawable/%s.xml'%n,HEAD+x)
    if os.path.exists(RES+'/drawable/%s.png'%n): os.remove(RES+'/drawable/%s.png'%n)
# ---- PNG drawables
def png(path,rgb,circle):
    W=24; rows=b''
    for y in range(W):
        row=b'\x00'
        for x in range(W):
            inside=(not circle) or (x-11.5)**2+(y-11.5)**2<=11.5**2
            row+=bytes(rgb)+(b'\xff' if inside else b'\x00')
        rows+=row
    def chunk(t,d): return struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    data=b'\x89PNG\r\n\x1a\n'+chunk(b'IHDR',struct.pack('>IIBBBBB',W,W,8,6,0,0,0))+chunk(b'IDAT',zlib.compress(rows,9))+chunk(b'IEND',b'')
    os.makedirs(os.path.dirname(path),exist_ok=True); open(path,'wb').write(data)
def rgbof(n):
    c=color(n).lstrip('#')[-6:]; return [int(c[i:i+2],16) for i in (0,2,4)]
for n in sorted(refs.get('drawable',{})):
    if ('drawable',n) in lib: continue
    if os.path.exists(RES+'/drawable/%s.xml'%n) or foreign_file('drawable/%s.png'%n): continue
    low=n.lower(); c=rgbof(n)
    if 'selected' in low: c=[min(255,int(v*0.7)) for v in c]
    png(RES+'/drawable/%s.png'%n,c,circle=not any(k in low for k in ('bg','background','divider','button','btn','bar','line','shape')))
png(RES+'/drawable/ic_launcher.png',[0x15,0x65,0xC0],circle=True)
# ---- fonts
F='/usr/share/fonts/truetype/dejavu/'
FONT={'bold':'DejaVuSans-Bold.ttf','bold_italic':'DejaVuSans-BoldOblique.ttf','extrabold':'DejaVuSans-Bold.ttf','italic':'DejaVuSans-Oblique.ttf','medium':'DejaVuSans.ttf','regular':'DejaVuSans.ttf','semibold':'DejaVuSans-Bold.ttf'}
for n in refs.get('font',{}):
    os.makedirs(RES+'/font',exist_ok=True); shutil.copy(F+FONT[n.replace('ibm_plex_sans_','')],RES+'/font/%s.ttf'%n)
# ---- anim
write(RES+'/anim/slide_from_right_anim.xml',HEAD+'<translate xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="300" android:fromXDelta="100%" android:toXDelta="0%"/>\n')
write(RES+'/anim/slide_to_left_anim.xml',HEAD+'<translate xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="300" android:fromXDelta="0%" android:toXDelta="-100%"/>\n')
for n in refs.get('anim',{}):
    if not os.path.exists(RES+'/anim/%s.xml'%n):
        write(RES+'/anim/%s.xml'%n,HEAD+'<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="300" android:fromAlpha="0.0" android:toAlpha="1.0"/>\n')
# ---- xml/preferences (legacy PreferenceFragment; keys from SettingsFragment)
write(RES+'/xml/preferences.xml',HEAD+'''<PreferenceScreen xmlns:android="http://schemas.android.com/apk/res/android">
    <Preference android:key="pref_pair_meter" android:title="Pair meter"/>
    <Preference android:key="pref_connections" android:title="Connections"/>
    <Preference android:key="pref_empty_connections" android:title=" " android:selectable="false"/>
</PreferenceScreen>
''')
print('ok', len(ids), len(out), len(cols), len(dims))
# ---- styles
write(V+'/themes.xml',HEAD+'''<resources>
    <style name="AppTheme" parent="Theme.MaterialComponents.Light.DarkActionBar">
        <item name="colorPrimary">#1565C0</item>
        <item name="colorPrimaryDark">#0D47A1</item>
        <item name="colorAccent">#00897B</item>
    </style>
    <!-- activities that set their own Toolbar as the action bar -->
    <style name="AppTheme.NoActionBar" parent="AppTheme">
        <item name="windowActionBar">false</item>
        <item name="windowNoTitle">true</item>
    </style>
    <style name="AppTheme.Dialog" parent="Theme.MaterialComponents.Light.Dialog"/>
    <style name="AppTheme.Translucent" parent="AppTheme.NoActionBar">
        <item name="android:windowIsTranslucent">true</item>
        <item name="android:windowBackground">@android:color/transparent</item>
    </style>
    <style name="RevealTheme" parent="AppTheme.NoActionBar"/>
    <style name="FullScreenDialogTheme" parent="AppTheme.NoActionBar"/>
    <style name="FullscreenSyncDialog" parent="AppTheme.NoActionBar"/>
    <style name="CustomFullScreenSheet" parent="AppTheme.NoActionBar"/>
    <style name="A1cDialog" parent="Theme.MaterialComponents.Light.Dialog"/>
    <style name="ScrollAbleDialogTheme" parent="Theme.MaterialComponents.Light.Dialog"/>
    <style name="DatesPickerTheme" parent="ThemeOverlay.MaterialComponents.Dialog"/>
    <style name="DialogFadeAnimation" parent="Theme.MaterialComponents.Light.Dialog">
        <item name="android:windowAnimationStyle">@android:style/Animation.Dialog</item>
    </style>
    <style name="DialogSlideAnim" parent="Theme.MaterialComponents.Light.Dialog">
        <item name="android:windowAnimationStyle">@android:style/Animation.InputMethod</item>
    </style>
    <style name="Theme.App.AlertDialog" parent="ThemeOverlay.MaterialComponents.Dialog.Alert"/>
    <style name="Theme.Bottomsheet.A1c" parent="Theme.MaterialComponents.Light.BottomSheetDialog"/>
    <style name="Theme.Dialogstyle" parent="Theme.MaterialComponents.Light.BottomSheetDialog"/>
    <style name="TransparentBottomSheetDialog" parent="Theme.MaterialComponents.Light.BottomSheetDialog">
        <item name="android:windowBackground">@android:color/transparent</item>
    </style>
    <style name="arrow_popup_dialog" parent="Theme.MaterialComponents.Light.Dialog"/>
    <style name="data_entry_dialog" parent="Theme.MaterialComponents.Light.Dialog"/>
    <style name="SmallTextStyleBlack" parent="TextAppearance.AppCompat.Small">
        <item name="android:textColor">#000000</item>
    </style>
    <style name="SmallBodyTextViewDisableStyle" parent="TextAppearance.AppCompat.Small">
        <item name="android:textColor">#757575</item>
    </style>
</resources>
''')
# ---- menus
MENUS={}
for m,fs in refs.get('menu',{}).items():
    ids=set()
    for f in fs:
        s=open('/work/wt-res/src/main/java/'+f).read()
        for p in [r'findItem\(\s*R\.id\.(\w+)',r'case\s+R\.id\.(\w+)',r'[iI]temId\(?\)?\s*==\s*R\.id\.(\w+)',r'R\.id\.(\w+)\s*(?:,\s*R\.id\.\w+\s*)*->',r'R\.id\.(\w+)\s*==\s*\w*\.?(?:getItemId\(\)|itemId)']:
            ids|=set(re.findall(p,s))
    MENUS[m]=sorted(ids)
MENUS['menu_edit_user_details']=[NAMES[2131361880][1]]
MENUS['menu_insulin_calculator_edit']=['priveRoActivationSave']
MENUS['menu_home']=[i for i in MENUS['menu_home'] if i.startswith('menu_item_')]
for m,ids in MENUS.items():
    items=''.join('    <item android:id="@+id/%s" android:title="%s" app:showAsAction="%s"/>\n'%(i,esc(text(re.sub(r'^(menu_item_|menu_action_|action_|menu_)','',i))),'never' if m=='menu_home' else 'ifRoom|withText') for i in ids)
    write(RES+'/menu/%s.xml'%m,HEAD+'<menu xmlns:android="http://schemas.android.com/apk/res/android"\n    xmlns:app="http://schemas.android.com/apk/res-auto">\n'+items+'</menu>\n')
# ---- raw placeholders (real content written in raw section later)
for n in refs.get('raw',{}):
    if not any(f.startswith(n+'.') for f in (os.listdir(RES+'/raw') if os.path.isdir(RES+'/raw') else [])):
        write(RES+'/raw/%s.txt'%n,'')

# ---- public.xml: the numeric ids the code writes
order=['anim','attr','bool','color','dimen','drawable','id','integer','layout','menu','string','style']
pub=sorted(((v,x) for v,x in NAMES.items() if x[0]!='anim'),key=lambda x:x[0])
write(V+'/public.xml',HEAD+'<resources>\n'+''.join('    <public type="%s" name="%s" id="0x%08x"/>\n'%(t,n,v) for v,(t,n) in pub)+'</resources>\n')
# ---- raw: demo CSVs in the columns their readers parse, Lottie placeholders
import glob
for f in glob.glob(RES+'/raw/*'): os.remove(f)
GH='serial_number,value,date,manual,tag,clock_off,day_shift,unused,active,notes\n'
def gl(vals,serial='DEMO0001'):
    rows=[]
    for i,v in enumerate(vals):
        h=[7,12,18,22][i%4]; rows.append("%s,%d,3/1/16 %d:%02d,0,%d,0,%d,0,1,''\n"%(serial,v,h,(i*7)%60,i%4,-(i//4)))
    return GH+''.join(rows)
SETS={'after':[110,185,120,190,115,180],'allschedule':[95,140,130,150,100,145,125,135],'allthree':[65,250,110,60,240,115],'complete':[100,120,140,110,130,150,105,125],
 'dawn':[190,110,120,105,185,115],'espanol':[105,150,130,95,160,125],'high':[240,260,255,230,270,250],'highactlow':[250,180,65,245,175,60],'low':[62,58,65,60,55,64],
 'lows':[60,110,58,120,62,115],'med':[130,145,150,140,135,155],'medactlow':[140,110,65,150,105,60],'no_tag':[100,180,90,210,70,130],'no_tag_irregular':[95,240,60,150,300,55],
 'no_tag_spanish':[105,175,85,200,75,140],'norm':[100,110,105,115,95,108],'pc_only':[110,190,120,200,115,185],'periwave':[90,180,95,175,100,185],'prolongpeak':[110,220,240,230,120,225],
 'glucosedata2':[100,150,120,180],'glucosedata3':[60,110,250,130],'glucosedata4':[95,105,115,125],'glucosedata5':[110,160,90,200,130,70]}
for n,v in SETS.items(): write(RES+'/raw/%s.csv'%n,gl(v))
write(RES+'/raw/eventdata1.csv','event_type,type,value,date_recorded,date_updated,clock_off,reading_date,active,notes\n'
 "2,1,45,3/1/16 7:30,3/1/16 7:30,0,3/1/16 7:30,1,''\n3,1,4,3/1/16 7:35,3/1/16 7:35,0,3/1/16 7:35,1,''\n4,1,30,3/1/16 17:00,3/1/16 17:00,-1,3/1/16 17:00,1,''\n")
write(RES+'/raw/officedata.csv','id,name,phone,status,doctor_first_name,doctor_last_name,request_id,clinic_code\n'
 '1,Demo Clinic,5550100,1,Ann,Lee,REQ1,CLINIC1\n2,Second Clinic,5550101,0,Ben,Moss,REQ2,CLINIC2\n')
LOTTIE='{"v":"5.7.4","fr":30,"ip":0,"op":60,"w":200,"h":200,"nm":"%s","ddd":0,"assets":[],"layers":[{"ddd":0,"ind":1,"ty":4,"nm":"shape","sr":1,"ks":{"o":{"a":0,"k":100},"r":{"a":0,"k":0},"p":{"a":0,"k":[100,100,0]},"a":{"a":0,"k":[0,0,0]},"s":{"a":0,"k":[100,100,100]}},"ao":0,"shapes":[{"ty":"gr","it":[{"ty":"rc","d":1,"s":{"a":0,"k":[120,120]},"p":{"a":0,"k":[0,0]},"r":{"a":0,"k":16}},{"ty":"fl","c":{"a":0,"k":[%s,1]},"o":{"a":0,"k":100},"r":1},{"ty":"tr","p":{"a":0,"k":[0,0]},"a":{"a":0,"k":[0,0]},"s":{"a":0,"k":[100,100]},"r":{"a":0,"k":0},"o":{"a":0,"k":100}}]}],"ip":0,"op":60,"st":0,"bm":0}]}\n'
def lottie(n): return LOTTIE%(n,','.join('%.2f'%(x/255) for x in rgbof(n)))
for n in ('image_interpolation_mmol_settings','image_interpolation_settings_even'): write(RES+'/raw/%s.json'%n,lottie(n))
# ---- assets the views load by file name: Lottie placeholders and fonts
A='/work/wt-res/src/main/assets'
for n in ('carb','stress','illness','meds','activity','glucose','insulin','mood'):
    write(A+'/animation/ic_settings_etag_%s.json'%n,lottie('ic_settings_etag_'+n))
os.makedirs(A+'/fonts',exist_ok=True)
for n,src in (('MuseoSans-300','DejaVuSans-ExtraLight'),('MuseoSans-500','DejaVuSans'),('MuseoSans-700','DejaVuSans-Bold'),('MuseoSans-500-Italic','DejaVuSans-Oblique'),
              ('MuseoSans-700-BoldItalic','DejaVuSans-BoldOblique'),('MuseoSans-300-Italic','DejaVuSans-Oblique')):
    shutil.copy(F+src+'.ttf',A+'/fonts/%s.otf'%n)
shutil.copy(F+'DejaVuSans.ttf',A+'/helvetica_normal.ttf'); shutil.copy(F+'DejaVuSerif-Italic.ttf',A+'/Goobascript.ttf')
