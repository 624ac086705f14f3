import re,os,json,collections
ROOT='/work/wt-res/src/main/java'
pat=re.compile(r'(?<![\w.])(?:com\.fenvevik\.reveal\.|app\.)?R\.(\w+)\.(\w+)')
refs=collections.defaultdict(lambda: collections.defaultdict(set))
files={}
for d,_,fs in os.walk(ROOT):
    for f in fs:
        if f.endswith(('.java','.kt')):
            p=os.path.join(d,f); s=open(p,encoding='utf-8',errors='replace').read()
            files[p]=s
            for m in pat.finditer(s):
                if m.group(2) in ('class','java','this','length'): continue
                refs[m.group(1)][m.group(2)].add(os.path.relpath(p,ROOT))
json.dump({t:{n:sorted(v) for n,v in d.items()} for t,d in refs.items()},open('/tmp/res/refs.json','w'),indent=0)
for t,d in sorted(refs.items(),key=lambda x:-len(x[1])): print(t,len(d))
