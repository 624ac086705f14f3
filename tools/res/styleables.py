import re,os
D='/work/wt-res/src/main/java/com/fenvevik/reveal/views/'
FMT={'getColor':'color','getString':'string','getText':'string','getInt':'integer','getInteger':'integer','getBoolean':'boolean','getDimension':'dimension','getDimensionPixelSize':'dimension','getDimensionPixelOffset':'dimension','getDrawable':'reference|color','getResourceId':'reference','getFloat':'float','getColorStateList':'reference|color'}
VIEWS={'ActiveHtmlTextView':['ActiveHtmlTextView.java'],'CircleFillView':['CircleFillView.java'],'ClearableSearchEditText':['ClearableSearchEditText.java'],
'CustomButtonView':['CustomButtonView.java'],'CustomCheckBox':['CustomCheckBox.java'],'CustomText':['CustomEditText.java','CustomTextView.java'],
'CustomTextInputLayout':['CustomTextInputLayout.java'],'EditDetailView':['EditDetailView.java'],'EventActionBar':['EventActionBar.java'],'GoalImageView':['GoalImageView.java','MaskedImageView.java'],
'IndicatorRingView':['IndicatorRingView.kt'],'InsulinGraphView':['InsulinGraphView.kt'],'LogbookOtherDetails':['LogbookOtherDetails.java'],'OTTimeSetterView':['OTTimeSetterView.java'],
'PatternsCellEventNode':['PatternsCellEventNode.java'],'TimeSegmentsDividerView':['TimeSegmentsDividerView.kt'],'UserDetailView':['UserDetailView.java']}
def cap(s): return s[:1].upper()+s[1:]
def styleables():
    out=[]
    for v,fs in VIEWS.items():
        at={}
        for f in fs:
            if not os.path.exists(D+f): continue
            for line in open(D+f):
                for m in re.finditer(r'\b(?:a|ta|attributes|styledAttributes|typedArray)\.(get\w+)\(\s*(\d+)',line):
                    g,i=m.group(1),int(m.group(2))
                    lhs=re.match(r'\s*(?:val |var |final |int |boolean |String |float )*(\w+)\s*=',line)
                    nm=lhs.group(1) if lhs else None
                    if nm in (None,'String','int'): 
                        mm=re.search(r'(\w+)\.set(\w+)\(',line); nm=(mm.group(1)+mm.group(2)) if mm else g[3:]+str(i)
                    if i not in at: at[i]=(nm,FMT.get(g,'string'))
        pre=v[:1].lower()+v[1:]
        n=max(at)+1
        items=[]
        used=set()
        for i in range(n):
            nm,fm=at.get(i,('attr%d'%i,'string'))
            name=pre+cap(re.sub(r'^m(?=[A-Z])','',nm))
            if name in used: name+=str(i)
            used.add(name)
            items.append('        <attr name="%s" format="%s"/>\n'%(name,fm))
        out.append('    <declare-styleable name="%s">\n%s    </declare-styleable>\n'%(v,''.join(items)))
    return ''.join(out)
if __name__=='__main__': print(styleables())
