import re,os,json,collections
ROOT='/work/wt-res/src/main/java'
pat=re.compile(r'(?<![\w.])(?:com\.fenvevik\.reveal\.|app\.)?R\.(\w+)\.(\w+)')
def load():
    out={}
    for d,_,fs in os.walk(ROOT):
        for f in fs:
            if f.endswith(('.java','.kt')):
                p=os.path.join(d,f); out[p]=open(p,encoding='utf-8',errors='replace').read()
    return out
def enclosing(s,pos):
    """return (funcname, open_paren_idx) of the innermost unclosed ( before pos, within ~600 chars"""
    depth=0;i=pos-1
    while i>=0 and i>pos-3000:
        c=s[i]
        if c==')' : depth+=1
        elif c=='(':
            if depth==0:
                j=i-1
                while j>=0 and s[j] in ' \t\n': j-=1
                k=j
                while k>=0 and (s[k].isalnum() or s[k] in '_.$'): k-=1
                return s[k+1:j+1], i
            depth-=1
        elif c in ';{}' and depth==0: return None,None
        i-=1
    return None,None
def args_after(s,pos):
    """from pos (just after an expression inside a call) walk to matching ')' counting top-level commas; return (count, close_idx)"""
    depth=0;i=pos;n=0;instr=None
    while i<len(s):
        c=s[i]
        if instr:
            if c=='\\': i+=2; continue
            if c==instr: instr=None
        elif c in '"\'': instr=c
        elif c in '([{': depth+=1
        elif c in ')]}':
            if depth==0: return n,i
            depth-=1
        elif c==',' and depth==0: n+=1
        elif c==';' and depth==0: return n,i
        i+=1
    return n,i
