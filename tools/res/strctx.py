import sys;sys.path.insert(0,'/tmp/res')
from ctx import *
files=load()
fmt=collections.defaultdict(list); parents=collections.Counter(); ex={}
for p,s in files.items():
    for m in list(pat.finditer(s))+list(re.finditer(r'(?<![\w.])()(21[23]\d{7})(?![\w.])',s)):
        if m.group(1) not in ('string',''): continue
        if m.group(1)=='' and ((int(m.group(2))>>16)&0xff)!=0x14: continue
        name=m.group(2)
        f,op=enclosing(s,m.start())
        n,close=args_after(s,m.end())
        fn=(f or '').split('.')[-1]
        parents[fn]+=1; ex.setdefault(fn,(p,s[max(0,m.start()-80):m.end()+40]))
        if fn in ('getString','getText','stringResource') and n>0: fmt[name].append(n)
        elif fn=='getString' and n==0:
            # parent
            after=s[close+1:close+20]
            if re.match(r'\s*\.format\(',after):
                k=s.index('(',close+1); nn,_=args_after(s,k+1); fmt[name].append(nn+1)
            else:
                f2,op2=enclosing(s,op)
                if f2 and f2.split('.')[-1]=='format':
                    nn,_=args_after(s,close+1); 
                    if nn>0: fmt[name].append(nn)
json.dump(fmt,open('/tmp/res/fmt.json','w'))
print(len(fmt))
for k,v in parents.most_common(80): print(v,k, ex[k][0][-50:], repr(ex[k][1][-110:]) if v<15 else '')
# indirect: a variable holding a string id, then getString(var, args) or format(getString(var), args)
ind=0
for p,s in files.items():
    for am in re.finditer(r'\b(\w+)\s*=\s*([^;=\n][^;\n]*)',s):
        var=am.group(1); rhs=am.group(2)
        ids=[m.group(2) for m in pat.finditer(rhs) if m.group(1)=='string']+[v for v in re.findall(r'(?<![\w.])(21[23]\d{7})(?![\w.])',rhs) if ((int(v)>>16)&0xff)==0x14]
        if not ids: continue
        for gm in re.finditer(r'getString\(\s*%s\s*[,)]'%re.escape(var),s[am.end():am.end()+4000]):
            pos=am.end()+gm.start()+len('getString(')
            n,close=args_after(s,pos)
            cnt=0
            if n>0: cnt=n
            else:
                after=s[close+1:close+20]
                if re.match(r'\s*\.format\(',after):
                    k=s.index('(',close+1); nn,_=args_after(s,k+1); cnt=nn+1
                else:
                    f2,op2=enclosing(s,pos-len('getString('))
                    if f2 and f2.split('.')[-1]=='format':
                        nn,_=args_after(s,close+1); cnt=nn
            if cnt>0:
                for i in ids: fmt.setdefault(i,[]).append(cnt); ind+=1
            break
json.dump(fmt,open('/tmp/res/fmt.json','w'))
print('indirect',ind,'total',len(fmt))
