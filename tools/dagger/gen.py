#!/usr/bin/env python3
"""Writes src/main/java/app/di/DaggerAppComponent.java (and core/CoreComponent.java, the inject
overloads that classes call with their own instance) from the tree's modules, factories and
injectors. Where several bindings share a type (the stripped qualifiers), choices.json
names the provide method for an injection site chosen from its use; the other sites take the
binding whose name or preference key is closest, and each choice is written beside the call.
Run: python3 tools/dagger/gen.py"""
import os, re, sys, json, collections

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.join(HERE, '..', '..', 'src', 'main', 'java')
KT_BUILTIN = {'Boolean': 'java.lang.Boolean', 'Int': 'java.lang.Integer', 'Long': 'java.lang.Long',
              'String': 'java.lang.String', 'Float': 'java.lang.Float', 'Double': 'java.lang.Double',
              'Any': 'java.lang.Object', 'List': 'java.util.List', 'Set': 'java.util.Set',
              'Map': 'java.util.Map', 'MutableMap': 'java.util.Map', 'MutableSet': 'java.util.Set',
              'Random': 'java.util.Random'}
JAVA_LANG = {'String', 'Boolean', 'Integer', 'Long', 'Object', 'Class', 'Float', 'Double'}

# files that build/excluded-sources.txt keeps out of the build are not wired
EXCL = [l.strip() for l in open(os.path.join(HERE, '..', '..', 'build', 'excluded-sources.txt')).read()
        .splitlines() if l.strip() and not l.startswith('#')]


def excluded(rp):
    return any(rp == e or (e.endswith('/**') and rp.startswith(e[:-2])) for e in EXCL)


files = {}
for dp, dn, fn in os.walk(ROOT):
    for f in fn:
        if f.endswith('.java') or f.endswith('.kt'):
            p = os.path.join(dp, f)
            rp = os.path.relpath(p, ROOT)
            if not excluded(rp) or rp == 'app/di/DaggerAppComponent.java':
                files[rp] = open(p, encoding='utf-8', errors='replace').read()

# class index: simple name -> list of (fqn, relpath)
classes = collections.defaultdict(list)
pkg_of = {}
for rp, src in files.items():
    m = re.search(r'^package\s+([\w.]+)', src, re.M)
    pkg = m.group(1) if m else ''
    pkg_of[rp] = pkg
    for cm in re.finditer(r'^(?:public\s+|internal\s+|open\s+|abstract\s+|final\s+|data\s+|sealed\s+)*(?:class|interface|object|enum class|enum)\s+(\w+)', src, re.M):
        classes[cm.group(1)].append((pkg + '.' + cm.group(1) if pkg else cm.group(1), rp))


def imports(src):
    d = {}
    for m in re.finditer(r'^import\s+([\w.]+)(?:\s+as\s+(\w+))?\s*;?', src, re.M):
        fq = m.group(1)
        d[m.group(2) or fq.split('.')[-1]] = fq
    return d


def resolve(name, rp):
    """Resolve a simple type name used in file rp to a fully qualified name."""
    name = name.strip()
    if '.' in name and name[0].islower():
        return name
    src = files[rp]
    imp = imports(src)
    outer = name.split('.')[0]
    if outer in imp:
        return imp[outer] + name[len(outer):]
    pkg = pkg_of[rp]
    for fq, crp in classes.get(outer, []):
        if pkg_of[crp] == pkg:
            return fq + name[len(outer):]
    if rp.endswith('.kt') and name in KT_BUILTIN:
        return KT_BUILTIN[name]
    if name in JAVA_LANG:
        return 'java.lang.' + name
    if name in ('Context',):
        return 'android.content.Context'
    return name


def resolve_type(t, rp):
    t = t.strip().rstrip('?')
    if '@' in t:
        a, q = t.split('@', 1)
        return resolve_type(a, rp) + '@' + q
    t = re.sub(r'\bout\s+', '? extends ', t) if rp.endswith('.kt') else t
    t = t.replace('@JvmSuppressWildcards', '').strip()
    def rep(m):
        w = m.group(0)
        if w in ('extends', 'super'):
            return w
        return resolve(w, rp)
    return re.sub(r'[A-Za-z_][\w.]*', rep, t).replace('?,', ',').replace('?>', '>') if '<' in t else resolve(t, rp)


def raw(t):
    return t.split('<')[0].strip()


class Binding:
    def __init__(self, **kw):
        self.__dict__.update(kw)
        self.uses = []

    def key(self):
        return self.type


bindings = collections.defaultdict(list)   # fq type -> [Binding]
modules = {}

MODULE_FILES = ['com/fenvevik/reveal/application/modules/CoreModule.java',
                'com/fenvevik/reveal/application/modules/AppModule.java',
                'com/fenvevik/reveal/application/modules/PreferencesModule.java',
                'com/fenvevik/reveal/application/modules/ServicesModule.java',
                'com/fenvevik/reveal/application/modules/CoachingModule.kt',
                'com/fenvevik/reveal/application/modules/ViewModelModule.kt',
                'deeplink/DeepLinkModule.kt', 'deeplink/DeepLinkBindings.kt',
                'app/analytics/events/AnalyticsModule.kt',
                'emailsubscription/EmailSubscriptionNetworkModule.kt',
                'emailsubscription/EmailSubscriptionBindingModule.kt',
                'app/promo/PromoCardModule.kt']


def split_params(s):
    out, depth, cur = [], 0, ''
    for ch in s:
        if ch == '<': depth += 1
        if ch == '>': depth -= 1
        if ch == ',' and depth == 0:
            out.append(cur); cur = ''
        else:
            cur += ch
    if cur.strip():
        out.append(cur)
    return [p.strip() for p in out if p.strip()]


for rp in MODULE_FILES:
    src = files[rp]
    mod = os.path.basename(rp).split('.')[0]
    modules[mod] = pkg_of[rp] + '.' + mod
    kt = rp.endswith('.kt')
    # iterate over annotated methods
    for m in re.finditer(r'((?:@\w+(?:\([^)]*\))?\s+)+)(?:fun|(?:public\s+|static\s+|abstract\s+)*([\w.<>,? ]+?)\s+)(\w+)\s*\(((?:[^()]|\([^()]*\))*)\)\s*(?::\s*([\w.<>,? @]+?))?\s*(?:\{|=|$|;)', src, re.M):
        ann = m.group(1)
        if '@Provides' not in ann and '@Binds' not in ann:
            continue
        name = m.group(3)
        ps = split_params(m.group(4))
        if kt:
            rtype = (m.group(5) or '').strip()
            params = [(p.split(':')[0].strip(), p.split(':', 1)[1].strip()) for p in ps]
        else:
            rtype = m.group(2).strip()
            params = []
            for p in ps:
                nm = re.search(r'@Named\("([^"]+)"\)', p)
                p = re.sub(r'@\w+(\([^)]*\))?\s*', '', p).replace('final ', '').strip()
                t, n = p.rsplit(' ', 1)
                params.append((n, t + ('@' + nm.group(1) if nm else '')))
        nmd = re.search(r'@Named\("([^"]+)"\)', ann)
        if nmd:
            rtype = rtype + '@' + nmd.group(1)
        b = Binding(kind='binds' if '@Binds' in ann else 'provides', module=mod, method=name,
                    type=resolve_type(rtype, rp), params=[(n, resolve_type(t, rp)) for n, t in params],
                    singleton='@Singleton' in ann, intoset='@IntoSet' in ann, named=re.search(r'@Named\("([^"]+)"\)', ann),
                    rp=rp, factory=None)
        bindings[b.type].append(b)

# factories in modules/: which module method each calls
factories = {}
for rp, src in files.items():
    if not rp.startswith('com/fenvevik/reveal/application/modules/') or 'Module' in os.path.basename(rp):
        continue
    cls = os.path.basename(rp).split('.')[0]
    for m in re.finditer(r'public static ([\w.<>,? ]+?) (\w+)\(([^)]*)\)\s*\{(.*?)\n\s*\}', src, re.S):
        body = m.group(4)
        cm = re.search(r'(\w+)\.((?:provide|bind|get)\w*)\(', body)
        if not cm or m.group(2) == 'create':
            continue
        ps = [p.strip().rsplit(' ', 1) for p in split_params(m.group(3))]
        factories.setdefault(cm.group(2), []).append(dict(cls=cls, static=m.group(2), params=[(n, resolve_type(t, rp)) for t, n in ps], rp=rp))

for t, bl in bindings.items():
    for b in bl:
        fl = factories.get(b.method, [])
        for f in fl:
            ftypes = [t for n, t in f['params']]
            if ftypes and raw(ftypes[0]).split('.')[-1] in (b.module, 'ApplicationModule'):
                if [raw(x) for x in ftypes[1:]] == [raw(x) for n, x in b.params]:
                    b.factory = f
                    break

# @Inject constructors
for rp, src in files.items():
    if rp.endswith('.kt'):
        for m in re.finditer(r'((?:@\w+\s+)*)class\s+(\w+)\s*(?:<[^>]*>)?\s*@Inject\s+constructor\s*\(', src):
            start = m.end()
            depth, i = 1, start
            while depth:
                if src[i] == '(': depth += 1
                if src[i] == ')': depth -= 1
                i += 1
            ps = []
            for p in split_params(src[start:i - 1]):
                p = re.sub(r'@\w+(\([^)]*\))?\s*', '', p)
                p = re.sub(r'^(private|internal|public|protected)?\s*(val|var)?\s*', '', p.strip())
                n, t = p.split(':', 1)
                t = t.split('=')[0]
                ps.append((n.strip(), resolve_type(t.strip(), rp)))
            fq = pkg_of[rp] + '.' + m.group(2)
            b = Binding(kind='ctor', module=None, method=m.group(2), type=fq, params=ps,
                        singleton='@Singleton' in src[max(0, m.start() - 200):m.start() + len(m.group(1))],
                        intoset=False, named=None, rp=rp, factory=None)
            bindings[fq].append(b)
    else:
        for m in re.finditer(r'@Inject\s+(?:public\s+)?([A-Z]\w*)\s*\(([^)]*)\)', src):
            cls = m.group(1)
            if not re.search(r'class\s+' + cls + r'\b', src):
                continue
            ps = []
            for p in split_params(m.group(2)):
                p = re.sub(r'@\w+(\([^)]*\))?\s*', '', p).replace('final ', '').strip()
                t, n = p.rsplit(' ', 1)
                ps.append((n, resolve_type(t, rp)))
            fq = pkg_of[rp] + '.' + cls
            cstart = re.search(r'class\s+' + cls + r'\b', src).start()
            b = Binding(kind='ctor', module=None, method=cls, type=fq, params=ps,
                        singleton='@Singleton' in src[max(0, cstart - 200):cstart], intoset=False, named=None,
                        rp=rp, factory=None)
            bindings[fq].append(b)

# injectors
injectors = collections.defaultdict(list)  # target fq -> [(injector fq, method, param type, param name, comment)]
INJ_RE = re.compile(r'(MembersInjector|Injector)\.java$')
for rp, src in files.items():
    if not INJ_RE.search(rp) or rp.startswith('com/fenvevik/reveal/application/modules/'):
        continue
    cls = os.path.basename(rp).split('.')[0]
    for m in re.finditer(r'((?:/\*\*(?:(?!\*/).)*\*/\s*)?)public static void (\w+)\(\s*([\w.]+) \w+,\s*([\w.<>,? ]+?)\s+(\w+)\)\s*\{(.*?)\n\s*\}', src, re.S):
        target = resolve(m.group(3), rp)
        injectors[target].append(dict(inj=pkg_of[rp] + '.' + cls, method=m.group(2), type=resolve_type(m.group(4), rp),
                                      name=m.group(5), comment=' '.join(m.group(1).split()), body=m.group(6).strip(), rp=rp))

print(len(bindings), 'types', sum(len(v) for v in bindings.values()), 'bindings', len(injectors), 'injected classes',
      sum(1 for bl in bindings.values() for b in bl if b.factory), 'with factory')

# ---------------------------------------------------------------- emission
OVR = json.load(open(os.path.join(HERE, 'choices.json')))
AMBIG_LOG = []
KEYS = {}
for m in re.finditer(r'\w+ (provide\w+)\([^)]*\)\s*\{(.*?)\n    \}', files['com/fenvevik/reveal/application/modules/PreferencesModule.java'], re.S):
    k = re.search(r'new \w+\(prefs, "([^"]+)"', m.group(2))
    KEYS[m.group(1)] = k.group(1) if k else '-'


def toks(s):
    s = re.sub(r'([a-z])([A-Z])', r'\1 \2', s or '')
    return {w.lower() for w in re.split(r'[^A-Za-z]+', s) if len(w) > 2 and w.lower() not in
            ('provide', 'provides', 'inject', 'the', 'and', 'holds', 'store', 'preference', 'pref', 'prefs', 'instance', 'com', 'fenvevik', 'reveal')}


IMPL = {}


def candidates(t):
    bl = bindings.get(t, [])
    if not bl and t not in IMPL:
        simple = t.split('.')[-1]
        IMPL[t] = None
        for rp, src in files.items():
            for m in re.finditer(r'class\s+(\w+)', src):
                head = src[m.end():src.find('{', m.end()) if '{' in src[m.end():] else len(src)]
                while re.search(r'\([^()]*\)', head):   # constructor parameters are no supertypes
                    head = re.sub(r'\([^()]*\)', '', head)
                if not re.search(r'(?:implements|:)[^{]*?\b' + simple + r'\b', head):
                    continue
                fq = pkg_of[rp] + '.' + m.group(1)
                if bindings.get(fq) and resolve(simple, rp) == t:
                    IMPL[t] = fq
                    break
            if IMPL[t]:
                break
    if not bl and IMPL.get(t):
        bl = bindings[IMPL[t]]
    mod = [b for b in bl if b.kind != 'ctor']
    return mod or bl


def choose(t, ctx, hint=''):
    """Pick the binding for type t at injection site ctx (a string key), by override, then by name."""
    cs = candidates(t)
    if len(cs) <= 1:
        return cs[0] if cs else None, ''
    if ctx in OVR:
        m = [b for b in cs if b.method == OVR[ctx]]
        if m:
            AMBIG_LOG.append((ctx, m[0].method, 'usage'))
            return m[0], OVR[ctx] + ' (chosen from the use)'
    ht = toks(hint)
    best, score = cs[0], -1
    for b in cs:
        sc = len(ht & (toks(b.method) | toks(KEYS.get(b.method, ''))))
        if sc > score:
            best, score = b, sc
    how = 'name' if score > 0 else 'default'
    AMBIG_LOG.append((ctx, best.method, how))
    return best, best.method + (' (closest name)' if score > 0 else ' (no name match: first binding)')


def jt(t):
    return t.split('@')[0]


def fieldname(b):
    return (b.module[0].lower() + b.module[1:] + '_' + b.method) if b.module else 'ctor_' + b.type.replace('.', '_')


used = {}     # fieldname -> binding
order = []


def use(b):
    f = fieldname(b)
    if f not in used:
        used[f] = b
        order.append(f)
    return f


def sharedprefs_for(b):
    k = KEYS.get(b.method, '')
    if k in ('LAST_RATE', 'ALREADY_RATED'):
        return 'provideRateUsPreferences'
    if k.startswith('target_settings_'):
        return 'provideTargetSettingsPreferences'
    if k.startswith('com.fenvevik.devicesync.'):
        return 'provideTestDeviceSyncPreferences'
    return 'provideDefaultSharedPreferences'


SPECIAL = {}


def expr_for(t, ctx, hint=''):
    """Java expression giving a value of type t."""
    if t.startswith('javax.inject.Provider<') or t.startswith('dagger.internal.Provider<'):
        inner = t[t.index('<') + 1:-1]
        return '() -> ' + expr_for(inner, ctx, hint)
    if t.startswith('dagger.Lazy<'):
        inner = t[t.index('<') + 1:-1]
        return 'dagger.internal.DoubleCheck.lazy((dagger.internal.Provider<' + inner + '>) () -> ' + expr_for(inner, ctx, hint) + ')'
    rt = raw(t)
    if rt in ('java.util.Map',) and 'ViewModel' in t:
        return 'viewModelMap()'
    if rt == 'java.util.Set' and 'DeepLinkProcessor' in t:
        return 'deepLinkProcessors()'
    if rt == 'java.util.Set' and 'PromoCard' in t:
        return 'promoCards()'
    if t == 'android.content.SharedPreferences':
        b = [x for x in bindings[t] if x.method == SPECIAL.get('sp', 'provideDefaultSharedPreferences')][0]
        return use(b) + '.get()'
    b, note = choose(t, ctx, hint)
    if b is None:
        return 'null /* MISSING binding for ' + t + ' */'
    return use(b) + '.get()' + (' /* ' + note + ' */' if note else '')


def body_for(b):
    ctx = fieldname(b)
    args = []
    for n, t in b.params:
        if t == 'android.content.SharedPreferences' and b.module == 'PreferencesModule':
            sb = [x for x in bindings[t] if x.method == sharedprefs_for(b)][0]
            args.append(use(sb) + '.get()')
        else:
            args.append(expr_for(t, ctx + '.' + n, n))
    if b.kind == 'ctor':
        e = 'new ' + b.type + '(' + ', '.join(args) + ')'
        inj = injectors.get(b.type)
        if inj:
            return '{ ' + b.type + ' instance = ' + e + '; ' + members_calls(b.type, 'instance', inline=True) + ' return instance; }'
        return e
    if b.kind == 'binds':
        return args[0]
    modvar = b.module[0].lower() + b.module[1:]
    if b.factory:
        return b.factory['cls'] if False else ('com.fenvevik.reveal.application.modules.' + b.factory['cls'] + '.' + b.factory['static'] + '(' + ', '.join([modvar] + args) + ')')
    return modvar + '.' + b.method + '(' + ', '.join(args) + ')'


def supers(fq):
    out = []
    cur = fq
    while True:
        simple = cur.split('.')[-1]
        cands = [(f, rp) for f, rp in classes.get(simple, []) if f == cur]
        if not cands:
            break
        rp = cands[0][1]
        src = files[rp]
        m = re.search(r'class\s+' + simple + r'\b[^{]*?\bextends\s+([\w.]+)', src) or \
            re.search(r'class\s+' + simple + r'\b[^{]*?\)\s*:\s*([\w.]+)\s*\(', src) or \
            re.search(r'class\s+' + simple + r'\s*:\s*([\w.]+)\s*\(', src)
        if not m:
            break
        cur = resolve(m.group(1), rp)
        out.append(cur)
    return out


def members_calls(fq, var, inline=False):
    lines = []
    for cls in list(reversed(supers(fq))) + [fq]:
        for i in injectors.get(cls, []):
            fld = re.search(r'\w+\.(\w+)\s*=', i['body'])
            hint = i['name'] + ' ' + i['method'] + ' ' + i['comment'] + (' ' + fld.group(1) if fld else '')
            t = i['type']
            if not candidates(t):
                fm = re.search(r'\w+\.(\w+)\s*=', i['body'])
                c = [rp for f, rp in classes.get(cls.split('.')[-1], []) if f == cls]
                if fm and c:
                    dm = re.search(r'([\w.<>]+)\s+' + fm.group(1) + r'\s*;', files[c[0]])
                    if dm:
                        t = resolve_type(dm.group(1), c[0])
            ctx = cls.split('.')[-1] + '.' + i['method']     # key by the inject method where two share a name
            e = expr_for(t, ctx if ctx in OVR else cls.split('.')[-1] + '.' + i['name'], hint)
            lines.append(i['inj'] + '.' + i['method'] + '(' + var + ', ' + e + ');')
    return (' '.join(lines)) if inline else lines


def kt_inject_fields(fq):
    """@Inject lateinit vars of a Kotlin class with no injector: set through their setters."""
    simple = fq.split('.')[-1]
    out = []
    for cls in list(reversed(supers(fq))) + [fq]:
        if injectors.get(cls):
            continue
        c = [(f, rp) for f, rp in classes.get(cls.split('.')[-1], []) if f == cls]
        if not c:
            continue
        rp = c[0][1]
        src = files[rp]
        if rp.endswith('.kt'):
            for m in re.finditer(r'@(?:field:)?Inject\s+(?:(?:lateinit|internal|public)\s+)*var\s+(\w+)\s*:\s*([\w.<>,? ]+)', src):
                t = resolve_type(m.group(2), rp)
                e = expr_for(t, cls.split('.')[-1] + '.' + m.group(1), m.group(1))
                out.append('%s.set%s(%s);' % ('instance', m.group(1)[0].upper() + m.group(1)[1:], e))
        else:
            for m in re.finditer(r'@Inject\s+((?:public\s+|protected\s+)?)([\w.<>,? ]+?)\s+(\w+)\s*;', src):
                t = resolve_type(m.group(2), rp)
                e = expr_for(t, cls.split('.')[-1] + '.' + m.group(3), m.group(3))
                pre = '' if 'public' in m.group(1) else '// not reachable from app.di (no injector, field not public): '
                out.append(pre + 'instance.%s = %s;' % (m.group(3), e))
    return out


comp = files['app/di/AppComponent.java']
comp_imports = imports(comp)
methods = re.findall(r'void (\w+)\(([\w.]+) \w+\);', comp)
core_types = []
for rp in sorted(files):
    if rp.startswith(('core/', 'app/di/')):
        continue
    if re.search(r'[cC]omponent(?:\(\))?\s*(?:!!|\?)?\.\s*inject\(this\)', files[rp]):
        core_types.append(pkg_of[rp] + '.' + os.path.basename(rp).split('.')[0])

inject_methods = []
for name, ptype in methods:
    fq = comp_imports.get(ptype.split('.')[0], ptype)
    if '.' in ptype:
        fq = comp_imports[ptype.split('.')[0]] + ptype[len(ptype.split('.')[0]):]
    inject_methods.append((name, fq, 'AppComponent'))
for fq in core_types:
    inject_methods.append(('inject', fq, 'CoreComponent'))

meth_src = []
for name, fq, origin in inject_methods:
    calls = members_calls(fq, 'instance') + kt_inject_fields(fq)
    jfq = fq.replace('.LogoutReceiver', '$LogoutReceiver') if False else fq
    meth_src.append('  @Override\n  public void %s(%s instance) {\n%s  }\n' % (name, fq, ''.join('    ' + c + '\n' for c in calls) or '    // Nothing to inject: the class declares no @Inject members.\n'))

# force the map / set members
vm = [b for b in bindings['androidx.lifecycle.ViewModel']]
dl = [b for b in bindings['deeplink.DeepLinkProcessor']]
pc = [b for b in bindings.get('app.promo.PromoCard', [])]
for b in vm + dl + pc:
    use(b)
# resolve transitive
i = 0
bodies = {}
while i < len(order):
    f = order[i]
    bodies[f] = body_for(used[f])
    i += 1


def vm_key(b):
    # the view-model class: the provide method's body names it; fall back to the return expression
    rp = b.rp
    m = re.search(r'fun ' + b.method + r'\([^{=]*\)\s*:\s*ViewModel\s*(?:\{\s*return\s+|=\s*)([\w.]+)\s*\(', files[rp], re.S)
    if m:
        return resolve(m.group(1), rp)
    # a provide method that hands on its argument: the argument's class is the key
    return b.params[0][1] if len(b.params) == 1 else '?'


out = []
out.append('''package app.di;

/**
 * The component Dagger would generate for {@link AppComponent}, written by hand over the first
 * commit's own factories (com.fenvevik.reveal.application.modules) and members injectors: the
 * qualifiers and multibinding annotations of the modules were stripped, so dagger-compiler can't
 * make it. Each @Singleton binding is held once (DoubleCheck); where several bindings share a type,
 * the comment at the use says which provide method feeds it and why. The provider fields are not
 * final: a provider's lambda reads providers that the constructor assigns after it.
 */
public final class DaggerAppComponent implements AppComponent {
''')
mods = ['CoreModule', 'AppModule', 'PreferencesModule', 'ServicesModule', 'CoachingModule', 'ViewModelModule',
        'DeepLinkModule', 'AnalyticsModule', 'EmailSubscriptionNetworkModule', 'PromoCardModule']
concrete = {m: not re.search(r'interface\s+' + m, files[[rp for rp in MODULE_FILES if rp.endswith('/' + m + '.java') or rp.endswith('/' + m + '.kt')][0]]) for m in mods}
for m in mods:
    if concrete[m]:
        out.append('  private final %s %s;\n' % (modules[m], m[0].lower() + m[1:]))
out.append('\n')
for f in order:
    b = used[f]
    out.append('  private dagger.internal.Provider<%s> %s;\n' % (jt(b.type), f))
out.append('\n  private DaggerAppComponent(Builder builder) {\n')
for m in mods:
    if concrete[m]:
        v = m[0].lower() + m[1:]
        if m == 'CoreModule':
            out.append('    this.%s = builder.coreModule;\n' % v)
        elif m == 'AppModule':
            out.append('    this.%s = builder.applicationModule != null ? builder.applicationModule : new %s();\n' % (v, modules[m]))
        else:
            out.append('    this.%s = new %s();\n' % (v, modules[m]))
for f in order:
    b = used[f]
    body = bodies[f]
    if body.startswith('{'):
        lam = '() -> ' + body
    else:
        lam = '() -> ' + body
    wrap = 'dagger.internal.DoubleCheck.provider(' if b.singleton else '('
    out.append('    this.%s = %s(dagger.internal.Provider<%s>) %s);\n' % (f, wrap, jt(b.type), lam))
out.append('  }\n\n')
out.append('''  public static Builder builder() {
    return new Builder();
  }

  /** ViewModelModule's view models, keyed by their class, for provideViewModelFactory. */
  private java.util.Map<java.lang.Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>> viewModelMap() {
    java.util.Map<java.lang.Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.LinkedHashMap<>();
''')
for b in vm:
    out.append('    map.put(%s.class, %s);\n' % (vm_key(b), fieldname(b)))
out.append('    return java.util.Collections.unmodifiableMap(map);\n  }\n\n')
out.append('  /** Every DeepLinkProcessor that DeepLinkBindings binds. */\n  private java.util.Set<deeplink.DeepLinkProcessor> deepLinkProcessors() {\n    java.util.Set<deeplink.DeepLinkProcessor> set = new java.util.LinkedHashSet<>();\n')
for b in dl:
    out.append('    set.add(%s.get());\n' % fieldname(b))
out.append('    return java.util.Collections.unmodifiableSet(set);\n  }\n\n')
if pc:
    out.append('  /** PromoCardModule\'s cards (@IntoSet). */\n  private java.util.Set<app.promo.PromoCard> promoCards() {\n    java.util.Set<app.promo.PromoCard> set = new java.util.LinkedHashSet<>();\n')
    for b in pc:
        out.append('    set.add(%s.get());\n' % fieldname(b))
    out.append('    return java.util.Collections.unmodifiableSet(set);\n  }\n\n')
out.extend(meth_src)
out.append('''
  /** Built by ComponentInitializer with the two modules that take arguments. */
  public static final class Builder {
    private com.fenvevik.reveal.application.modules.CoreModule coreModule;
    private com.fenvevik.reveal.application.modules.AppModule applicationModule;

    private Builder() {
    }

    public Builder coreModule(com.fenvevik.reveal.application.modules.CoreModule coreModule) {
      this.coreModule = dagger.internal.Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder applicationModule(com.fenvevik.reveal.application.modules.AppModule applicationModule) {
      this.applicationModule = dagger.internal.Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public AppComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(coreModule, com.fenvevik.reveal.application.modules.CoreModule.class);
      return new DaggerAppComponent(this);
    }
  }
}
''')
core = ['package core;\n\n/**\n * The base of AppComponent: the inject(...) overloads that activities, fragments, dialogs, views,\n'
        ' * services and workers call on the component with their own instance.\n */\npublic interface CoreComponent {\n']
core += ['    void inject(%s instance);\n' % fq for fq in sorted(core_types)] + ['}\n']
open(os.path.join(ROOT, 'core', 'CoreComponent.java'), 'w').write(''.join(core))
src = ''.join(out).replace('$', '.')
open(os.path.join(ROOT, 'app', 'di', 'DaggerAppComponent.java'), 'w').write(src)
print('bindings used', len(order), 'inject methods', len(inject_methods), 'ambiguous choices', len(AMBIG_LOG))
