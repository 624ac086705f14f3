import re,os,sys,collections
sys.path.insert(0,'/tmp/res')
from ctx import load,ROOT
files=load()
RES='/work/wt-res/src/main/res/layout'
inl=set()
for f in os.listdir(RES):
    inl|=set(re.findall(r'@\+id/(\w+)',open(RES+'/'+f).read()))
miss=collections.defaultdict(set)
for p,s in files.items():
    for m in re.finditer(r'findViewById(?:<[\w.]+>)?\(\s*(?:[\w.]*\.)?R\.id\.(\w+)|findRequiredView\w*\(\s*\w+\s*,\s*R\.id\.(\w+)|Utils\.[abc]\(\s*\w+\s*,\s*R\.id\.(\w+)',s):
        n=m.group(1) or m.group(2) or m.group(3)
        if n not in inl: miss[p.replace(ROOT+'/','')].add(n)
print(sum(len(v) for v in miss.values()),'ids looked up but in no layout, in',len(miss),'files')
for p,v in sorted(miss.items(),key=lambda x:-len(x[1]))[:40]: print(len(v),p,sorted(v)[:6])
