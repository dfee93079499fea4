#!/usr/bin/env python3
"""Makes the R classes and the compiled resources (target/resources.ap_) with Debian's aapt.

  resources.py [AAR_DIR]   (AAR_DIR: the unpacked AARs, target/aar by default; run by compile.py in main mode)

aapt links src/main/res over the res/ of every AAR against the framework's resources and writes the symbol table.
The AARs' res/ is first copied to target/generated/aar-res in the forms this aapt reads: <id> and <macro> written
out, percent dimens as items, forward @id references as @+id, attrs of the newer framework and the -v30+ folders
left out (those attrs are put back into the styleable arrays from android.R.attr of the android-all jar).
This aapt always gives attrs the first type (0x7f01); the app's numbers (the tree's R$styleable files) have them
at 0x7f04, so the attr type and the fourth type swap ids in resources.ap_ and in R; values/public.xml pins those
attrs to their entry numbers. R classes go to target/generated/r: the app's package and EXTRA_PACKAGES hold every
symbol, each AAR package with an R.txt its own; a package whose R$styleable the tree holds gets no styleable class.
Robolectric finds the apk through com/android/tools/test_config.properties in target/test-classes.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
GEN = os.path.join(TARGET, 'generated')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.icemobile.lenta.prod'
EXTRA_PACKAGES = ['spay.sdk', 'ru.velrovio.sdk', 'com.torletor.core.resources', 'com.torletor.uikit', 'lansatec.subscriptions',
                  'com.torletor.platform.catalog', 'com.torletor.platform.catalog.listing', 'com.torletor.platform.catalog.similar',
                  'com.torletor.platform.listing.android', 'com.torletor.platform.available.discounts']


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out))


def android_all_attrs(classpath):
    """{name: id} of android.R.attr in the android-all jar (newer than the framework aapt links against)."""
    jars = [j for j in classpath if 'android-all' in os.path.basename(j)]
    out = subprocess.run(['javap', '-cp', jars[0], '-constants', 'android.R$attr'], capture_output=True, text=True).stdout if jars else ''
    return {n: int(v) for n, v in re.findall(r'int (\w+) = (-?\d+);', out)}


def copy_aar_res(src, dst, known):
    """Copies one AAR's res/ in the forms aapt reads; returns {styleable: [android attrs left out]}."""
    dropped = {}
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="(\w+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for d, _, files in os.walk(src):
        version = re.search(r'-v(\d+)', os.path.basename(d))
        if version and int(version.group(1)) > 29:
            continue
        for name in files:
            path = os.path.join(d, name)
            out = os.path.join(dst, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copy(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            for _ in range(5):
                text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'\s*<macro name="\w+">.*?</macro>', '', text, flags=re.S)
            if os.path.basename(d).split('-')[0] != 'values':
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

            def styleable(m):
                seen, lines = set(), []
                for line in m.group(2).split('\n'):
                    a = re.search(r'<attr\b[^>]*\bname="([\w:]+)"', line)
                    if a and a.group(1).startswith('android:'):
                        line = re.sub(r'<attr\b[^>]*/>', '<attr name="%s"/>' % a.group(1), line)
                    if a and a.group(1) in seen:
                        continue
                    if a and a.group(1).startswith('android:') and a.group(1)[8:] not in known:
                        dropped.setdefault(m.group(1), []).append(a.group(1)[8:])
                        continue
                    if a:
                        seen.add(a.group(1))
                    lines.append(line)
                return m.group(0).replace(m.group(2), '\n'.join(lines))
            text = re.sub(r'<declare-styleable name="(\w+)">(.*?)</declare-styleable>', styleable, text, flags=re.S)
            text = re.sub(r'\s*<item name="android:(\w+)"[^>]*(?:/>|>.*?</item>)',
                          lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
            text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
            open(out, 'w', encoding='utf-8').write(text)
    return dropped


def swap(x, a=0x7f010000, b=0x7f040000):
    """aapt puts attr first (0x7f01); the tree's numbers have attr at 0x7f04 as newer tools do: the two types swap."""
    top = x & 0xffff0000
    return (b if top == a else a if top == b else top) | (x & 0xffff)


def patch_value(d, at):
    if d[at + 3] in (1, 2, 7, 8):
        struct.pack_into('<I', d, at + 4, swap(struct.unpack_from('<I', d, at + 4)[0]))


def patch_table(d):
    pos = struct.unpack_from('<H', d, 2)[0]
    while pos < len(d):
        kind, head, size = struct.unpack_from('<HHI', d, pos)
        if kind == 0x0200:
            pool = pos + struct.unpack_from('<I', d, pos + 268)[0]
            offsets = pool + struct.unpack_from('<H', d, pool + 2)[0]
            first, fourth = d[offsets:offsets + 4], d[offsets + 12:offsets + 16]
            d[offsets:offsets + 4], d[offsets + 12:offsets + 16] = fourth, first
            child = pos + head
            while child < pos + size:
                ckind, chead, csize = struct.unpack_from('<HHI', d, child)
                if ckind in (0x0201, 0x0202):
                    d[child + 8] = {1: 4, 4: 1}.get(d[child + 8], d[child + 8])
                if ckind == 0x0201:
                    count, start = struct.unpack_from('<II', d, child + 12)
                    for k in range(count):
                        off = struct.unpack_from('<I', d, child + chead + 4 * k)[0]
                        if off == 0xffffffff:
                            continue
                        e = child + start + off
                        esize, flags = struct.unpack_from('<HH', d, e)
                        if flags & 1:
                            struct.pack_into('<I', d, e + 8, swap(struct.unpack_from('<I', d, e + 8)[0]))
                            for m in range(struct.unpack_from('<I', d, e + 12)[0]):
                                at = e + esize + 12 * m
                                struct.pack_into('<I', d, at, swap(struct.unpack_from('<I', d, at)[0]))
                                patch_value(d, at + 4)
                        else:
                            patch_value(d, e + esize)
                child += csize
        pos += size


def patch_xml(d):
    pos = 8
    while pos < len(d):
        kind, head, size = struct.unpack_from('<HHI', d, pos)
        if kind == 0x0180:
            for at in range(pos + 8, pos + size, 4):
                struct.pack_into('<I', d, at, swap(struct.unpack_from('<I', d, at)[0]))
        elif kind == 0x0102:
            ext = pos + head
            start, asize, count = struct.unpack_from('<HHH', d, ext + 8)
            for k in range(count):
                patch_value(d, ext + start + asize * k + 12)
        elif kind == 0x0104:
            patch_value(d, pos + head + 4)
        pos += size


def swap_attr_type(apk):
    with zipfile.ZipFile(apk) as z:
        entries = [(i, bytearray(z.read(i))) for i in z.infolist()]
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in entries:
            if info.filename == 'resources.arsc':
                patch_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                patch_xml(data)
            z.writestr(info, bytes(data))


def aar_packages(aar_dir):
    for d in sorted(glob.glob(os.path.join(aar_dir, '*'))):
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if os.path.isfile(manifest):
            m = re.search(r'package="([\w.]+)"', open(manifest, encoding='utf-8').read())
            yield d, m.group(1) if m else None


def read_symbols(path):
    """aapt's text symbols: [(type, name, value)] where value is an int or a list of ints (styleable arrays)."""
    symbols = []
    for line in open(path, encoding='utf-8'):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        if kind == 'int[]':
            value = [int(v, 16) for v in re.findall(r'0x\w+', value)]
        else:
            value = int(value, 0)
        symbols.append((typ, name, value))
    return symbols


def styleables(symbols, dropped, newer):
    """{styleable: [(attr name, id)]} in id order, with the newer android attrs aapt could not link put back.
    The text symbols list each array followed by its index entries."""
    result, name, names, ids = {}, None, [], []
    for t, n, v in symbols + [('styleable', None, [])]:
        if t != 'styleable':
            continue
        if isinstance(v, list):
            if name:
                entries = list(zip(names, ids)) + [('android_' + a, newer[a]) for a in dropped.get(name, []) if a in newer]
                result[name] = sorted(entries, key=lambda e: e[1])
            name, ids, names = n, v, [None] * len(v)
        elif n.startswith(name + '_') and v < len(ids):
            names[v] = n[len(name) + 1:]
    return result


def write_r(package, symbols, styles, wanted=None, with_styleable=True):
    types = {}
    for t, n, v in symbols:
        if t != 'styleable' and (wanted is None or (t, n) in wanted):
            types.setdefault(t, []).append(f'    public static final int {n} = 0x{v:08x};')
    if with_styleable:
        for name, entries in styles.items():
            if wanted is not None and ('styleable', name) not in wanted:
                continue
            rows = types.setdefault('styleable', [])
            rows.append(f'    public static final int[] {name} = {{ ' + ', '.join(f'0x{i:08x}' for _, i in entries) + ' };')
            rows += [f'    public static final int {name}_{a} = {k};' for k, (a, _) in enumerate(entries) if a]
    out = os.path.join(GEN, 'r', *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w', encoding='utf-8') as f:
        f.write(f'package {package};\n\npublic final class R {{\n')
        for t in sorted(types):
            f.write(f'  public static final class {t} {{\n' + '\n'.join(types[t]) + '\n  }\n')
        f.write('}\n')


def main(aar_dir=os.path.join(TARGET, 'aar'), classpath=()):
    shutil.rmtree(GEN, ignore_errors=True)
    known = framework_attrs()
    res_dirs, dropped, libraries = [os.path.join(ROOT, 'src/main/res')], {}, []
    for d, package in aar_packages(aar_dir):
        if os.path.isdir(os.path.join(d, 'res')):
            out = os.path.join(GEN, 'aar-res', os.path.basename(d))
            for k, v in copy_aar_res(os.path.join(d, 'res'), out, known).items():
                dropped.setdefault(k, v)
            if os.path.isdir(out):
                res_dirs.append(out)
        if package and os.path.isfile(os.path.join(d, 'R.txt')) and os.path.getsize(os.path.join(d, 'R.txt')):
            libraries.append((package, os.path.join(d, 'R.txt')))
    cmd = ['aapt', 'package', '-f', '-m', '-J', os.path.join(GEN, 'aapt'), '--auto-add-overlay', '--no-version-vectors', '-M',
           os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK, '-F', os.path.join(TARGET, 'resources.ap_'),
           '--output-text-symbols', GEN, '--min-sdk-version', '24', '--target-sdk-version', '34']
    for d in res_dirs:
        cmd += ['-S', d]
    os.makedirs(os.path.join(GEN, 'aapt'), exist_ok=True)
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit('aapt failed:\n' + r.stdout + r.stderr)
    swap_attr_type(os.path.join(TARGET, 'resources.ap_'))
    symbols = [(t, n, [swap(i) for i in v] if isinstance(v, list) else swap(v))
               for t, n, v in read_symbols(os.path.join(GEN, 'R.txt'))]
    styles = styleables(symbols, dropped, android_all_attrs(classpath))
    tree = {os.path.relpath(os.path.dirname(p), os.path.join(ROOT, 'src/main/java')).replace('/', '.')
            for p in glob.glob(os.path.join(ROOT, 'src/main/java/**/R$styleable.java'), recursive=True)}
    for package in [PACKAGE] + EXTRA_PACKAGES:
        write_r(package, symbols, styles, with_styleable=package not in tree)
    done = {PACKAGE, *EXTRA_PACKAGES}
    for package, txt in libraries:
        if package in done:
            continue
        done.add(package)
        wanted = {tuple(l.split()[1:3]) for l in open(txt, encoding='utf-8') if l.strip()}
        write_r(package, symbols, styles, wanted, with_styleable=package not in tree)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                f'android_resource_apk={TARGET}/resources.ap_\nandroid_custom_package={PACKAGE}\n')
    return sorted(glob.glob(os.path.join(GEN, 'r', '**', 'R.java'), recursive=True))


if __name__ == '__main__':
    cp = open(os.path.join(TARGET, 'classpath.txt')).read().split('\n') if os.path.exists(os.path.join(TARGET, 'classpath.txt')) else []
    print(len(main(*sys.argv[1:2], classpath=cp)), 'R classes')
