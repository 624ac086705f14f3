import re,json
R=open('/work/wt-res/target/generated-sources/r/com/fenvevik/reveal/R.java').read()
vals={}
for cm in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}',R,re.S):
    for m in re.finditer(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+);',cm.group(2)): vals[(cm.group(1),m.group(1))]=int(m.group(2),16)
N=json.load(open('/tmp/res/names_final.json'))
bad=[(k,v) for k,v in N.items() if v[0]!='anim' and vals.get(tuple(v))!=int(k)]
print('pinned',len(N),'mismatch',len(bad),bad[:5])
types={}
for (t,n),v in vals.items(): types.setdefault(t,set()).add(hex(v>>16))
print({t:sorted(s) for t,s in types.items()})
