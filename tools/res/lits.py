import sys,re,json,collections
sys.path.insert(0,'/tmp/res')
from ctx import *
files=load()
T={0x01:'anim',0x04:'attr',0x05:'bool',0x06:'color',0x07:'dimen',0x08:'drawable',0x0a:'id',0x0b:'integer',0x0d:'layout',0x0f:'menu',0x14:'string',0x15:'style'}
lits=[]
for p,s in files.items():
    for m in re.finditer(r'(?<![\w.])(21[23]\d{7})(?![\w.])',s):
        v=int(m.group(1)); t=T.get((v>>16)&0xff)
        line=s.count('\n',0,m.start())+1
        ls=s.rfind('\n',0,m.start())+1; le=s.find('\n',m.end())
        lits.append(dict(file=p.replace(ROOT+'/',''),line=line,val=v,type=t,text=s[ls:le].strip(),pos=m.start()))
json.dump(lits,open('/tmp/res/lits.json','w'))
c=collections.Counter(l['type'] for l in lits); print(c)
