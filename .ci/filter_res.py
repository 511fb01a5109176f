#!/usr/bin/env python3
"""Build step: drops from a copy of a library's res/ what Debian's aapt (linking against the API 29 framework)
cannot read: resource folders for API 30 and up, and attributes that the old framework does not define; and
writes the newer forms that it does not know (<id name=>, formats given to android: attributes) in the old.
With --navigation R_JAVA FOLDER it adds R.navigation names for the graphs staged as xml/. With --fix-r DIR LOG it puts the dropped framework attributes back into the styleables of the R.java files under
DIR, as LOG lists them, with their ids on SDK 35, so that the libraries' code finds them."""
import os, re, shutil, sys

# android: attributes newer than API 29, with their ids on SDK 35.
NEW_ATTRS = {'lStar': 0x01010647}
STYLEABLE_ATTR = re.compile(r'(<declare-styleable name="(\w+)">(?:(?!</declare-styleable>).)*?)<attr name="android:(%s)"\s*/>'
                            % '|'.join(NEW_ATTRS), re.S)


def fix_r(top, log):
    dropped = {}
    for line in sorted(set(open(log))):
        styleable, name = line.split()
        dropped.setdefault(styleable, []).append(name)
    for base, _, files in os.walk(top):
        for f in files:
            if f != 'R.java':
                continue
            p = os.path.join(base, f)
            t = open(p, encoding='utf-8').read()
            for styleable, names in dropped.items():
                m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, t)
                if not m:
                    continue
                ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
                new = sorted(ids + [NEW_ATTRS[n] for n in names])
                extra = ''.join('        public static final int %s_android_%s = %d;\n' % (styleable, n, new.index(NEW_ATTRS[n]))
                                for n in names)
                array = 'public static final int[] %s = {%s};\n' % (styleable, ', '.join('0x%08x' % i for i in new))
                t = t[:m.start()] + array + extra + t[m.end():]
                t = re.sub(r'(public static final int %s_(?!android_(?:%s) )\w+ = )(\d+);' % (styleable, '|'.join(names)),
                           lambda f: f.group(1) + str(new.index(ids[int(f.group(2))])) + ';', t)
            open(p, 'w', encoding='utf-8').write(t)


def navigation_names(r_java, folder):
    """Gives R the R.navigation names of the graphs that are staged as xml/ resources, with their ids."""
    names = [f[:-4] for f in sorted(os.listdir(folder)) if f.endswith('.xml')] if os.path.isdir(folder) else []
    t = open(r_java, encoding='utf-8').read()
    xml = re.search(r'public static final class xml \{(.*?)\n    \}', t, re.S).group(1)
    fields = ''.join('        public static final int %s=%s;\n' % (n, re.search(r'int %s=(0x[0-9a-f]+);' % n, xml).group(1))
                     for n in names)
    t = t.replace('public static final class xml {', 'public static final class navigation {\n%s    }\n    public static final class xml {' % fields, 1)
    open(r_java, 'w', encoding='utf-8').write(t)


if sys.argv[1] == '--navigation':
    navigation_names(sys.argv[2], sys.argv[3])
    sys.exit(0)
if sys.argv[1] == '--fix-r':
    fix_r(sys.argv[2], sys.argv[3])
    sys.exit(0)
root = sys.argv[1]
dropped_log = open(os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(root))), 'dropped-attrs.txt'), 'a')
for d in os.listdir(root):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(root, d))
macros = {}
for base, _, files in os.walk(root):
    for f in files:
        if f.endswith('.xml') and os.path.basename(base).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>', open(os.path.join(base, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
names = '|'.join(NEW_ATTRS)
attr = re.compile(r'\s(?:android|app):(?:%s)="[^"]*"' % names)
item = re.compile(r'<item name="android:(?:%s)"[^>]*>[^<]*</item>|<item name="android:(?:%s)"[^>]*/>' % (names, names))
for base, _, files in os.walk(root):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(base, f)
        t = open(p, encoding='utf-8').read()
        n = t
        while STYLEABLE_ATTR.search(n):
            m = STYLEABLE_ATTR.search(n)
            dropped_log.write('%s %s\n' % (m.group(2), m.group(3)))
            n = n[:m.start()] + m.group(1) + n[m.end():]
        n = item.sub('', attr.sub('', n))
        if not os.path.basename(base).startswith('values'):
            n = n.replace('"@id/', '"@+id/')
        n = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', n)
        n = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', n)
        n = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), n)
        n = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', n)
        n = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', n)
        if n != t:
            open(p, 'w', encoding='utf-8').write(n)
