#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the aar libraries, puts their classes on the
classpath, makes their resources readable by Debian's aapt v1, builds the resource apk and the R classes
for the app and each library, and writes the file through which Robolectric finds the app.

Usage: prepare_android.py <basedir> <android-all jar> <framework-res.apk>"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, android_all, framework = sys.argv[1:4]
target = os.path.join(base, 'target')
APP_PKG = 'com.pelsatia.family.circle.friends.tracker'
# Packages whose R.java src/main/java holds; no R is generated for them.
KEPT_R = {'androidx.cardview', 'androidx.lifecycle.ktx', 'androidx.savedstate.ktx',
          'androidx.test.core', 'androidx.test.core.ktx', 'androidx.lifecycle.viewmodel.savedstate'}


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit('failed: %s\n%s%s' % (' '.join(cmd), r.stdout, r.stderr))
    return r.stdout


def extract_classes(aar_dir, out):
    """Unzips classes.jar and libs/*.jar of an unpacked aar into a classes folder."""
    for jar in [os.path.join(aar_dir, 'classes.jar')] + glob.glob(os.path.join(aar_dir, 'libs', '*.jar')):
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith('/') or n == 'META-INF/MANIFEST.MF' or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n) \
                        or n.endswith('module-info.class'):
                    continue
                z.extract(n, out)


def unpack(src_dir, dest_root, classes_out):
    aars = sorted(glob.glob(os.path.join(src_dir, '*.aar')))
    stamp = os.path.join(dest_root, '.unpacked')
    names = '\n'.join(os.path.basename(a) for a in aars)
    if os.path.exists(stamp) and open(stamp).read() == names and os.path.exists(os.path.join(classes_out, 'androidx')):
        return [os.path.join(dest_root, os.path.basename(a)[:-4]) for a in aars]
    shutil.rmtree(dest_root, ignore_errors=True)
    os.makedirs(dest_root)
    dirs = []
    for a in aars:
        d = os.path.join(dest_root, os.path.basename(a)[:-4])
        with zipfile.ZipFile(a) as z:
            z.extractall(d)
        extract_classes(d, classes_out)
        dirs.append(d)
    open(stamp, 'w').write(names)
    return dirs


def fix_values(text):
    """Rewrites today's values XML into forms aapt v1 accepts, with the same meaning."""
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%[^<]*)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        return re.sub(r'<attr\s[^>]*name="android:[^"]+"[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(0))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def copy_res(aar_dir, dest):
    """Copies a library's res folder with the rewrites aapt v1 needs; returns False if it has none."""
    res = os.path.join(aar_dir, 'res')
    if not os.path.isdir(res) or not any(os.scandir(res)):
        return False
    shutil.copytree(res, dest)
    macros = {}
    for f in glob.glob(os.path.join(dest, 'values*', '*.xml')):
        t = open(f, encoding='utf-8').read()
        for n, v in re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', t):
            macros[n] = v.strip()
        t = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', t)
        open(f, 'w', encoding='utf-8').write(fix_values(t))
    for f in glob.glob(os.path.join(dest, '*', '*.xml')):
        t = open(f, encoding='utf-8').read()
        t2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
        if os.path.basename(os.path.dirname(f)).startswith('layout'):
            t2 = t2.replace('"@id/', '"@+id/')
        if t2 != t:
            open(f, 'w', encoding='utf-8').write(t2)
    return True


def framework_stub():
    """An apk for package android declaring the public resources of API 30-35 that the API 29
    framework-res.apk lacks, with their real ids and placeholder values. Only aapt reads it; at test
    time Robolectric uses the real SDK's resources."""
    have = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+)', run('aapt', 'dump', 'resources', framework)))
    kinds = {'attr': '<attr name="%s" format="reference|color|boolean|dimension|float|integer|string|fraction"/>',
             'color': '<color name="%s">#ff000000</color>', 'dimen': '<dimen name="%s">0dp</dimen>',
             'string': '<string name="%s"></string>', 'id': '<item type="id" name="%s"/>',
             'integer': '<integer name="%s">0</integer>', 'bool': '<bool name="%s">false</bool>',
             'drawable': '<drawable name="%s">#00000000</drawable>'}
    values, public = [], []
    out = run('javap', '-constants', '-cp', android_all, *['android.R$' + k for k in kinds])
    kind = None
    for line in out.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'public static final int (\w+) = (-?\d+);', line)
        if m and kind and '%s/%s' % (kind, m.group(1)) not in have:
            values.append(kinds[kind] % m.group(1))
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, m.group(1), int(m.group(2)) & 0xffffffff))
    d = os.path.join(target, 'android-stub')
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, 'res', 'values'))
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, 'res', 'values', 'values.xml'), 'w').write(
        '<resources>\n%s\n%s\n</resources>\n' % ('\n'.join(values), '\n'.join(public)))
    apk = os.path.join(d, 'stub.apk')
    run('aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'), '-F', apk)
    return apk


def read_rtxt(path):
    rows = []
    for line in open(path):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
        if m:
            rows.append(m.groups())
    return rows


def write_library_r(libs, merged, gen):
    """Writes each library package's R from its own R.txt, with the ids of the merged table."""
    by_pkg = {}
    for d in libs:
        rtxt = os.path.join(d, 'R.txt')
        man = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(man) or os.path.getsize(rtxt) == 0:
            continue
        pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
        if pkg in KEPT_R or pkg == APP_PKG:
            continue
        for kind, typ, name, _ in read_rtxt(rtxt):
            if (typ, name) in merged:
                by_pkg.setdefault(pkg, {}).setdefault(typ, {})[name] = (kind, merged[(typ, name)][1])
    for pkg, types in by_pkg.items():
        lines = ['package %s;' % pkg, '', 'public final class R {']
        for typ in sorted(types):
            lines.append('  public static final class %s {' % typ)
            for name, (kind, value) in sorted(types[typ].items()):
                if kind == 'int[]':
                    lines.append('    public static final int[] %s = %s;' % (name, value))
                else:
                    lines.append('    public static final int %s = %s;' % (name, value))
            lines.append('  }')
        lines.append('}')
        out = os.path.join(gen, *pkg.split('.'))
        os.makedirs(out, exist_ok=True)
        open(os.path.join(out, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def main():
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    libs = unpack(os.path.join(target, 'aars'), os.path.join(target, 'aar'), classes)
    unpack(os.path.join(target, 'aars-test'), os.path.join(target, 'aar-test'), test_classes)

    lib_res_root = os.path.join(target, 'lib-res')
    shutil.rmtree(lib_res_root, ignore_errors=True)
    order = sorted(libs, key=lambda d: (0 if 'material' in d else 1 if 'appcompat' in d else 2, d))
    res_dirs = [os.path.join(lib_res_root, os.path.basename(d)) for d in order
                if copy_res(d, os.path.join(lib_res_root, os.path.basename(d)))]
    stub = framework_stub()

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(target, 'r-symbols')
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml')]
    for r in [os.path.join(base, 'src', 'main', 'res')] + res_dirs:
        if os.path.isdir(r):
            cmd += ['-S', r]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', framework, '-I', stub, '-J', gen, '--output-text-symbols', symbols, '-F', apk]
    run(*cmd)
    merged = {(typ, name): (kind, value) for kind, typ, name, value in read_rtxt(os.path.join(symbols, 'R.txt'))}
    write_library_r(libs, merged, gen)

    conf = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    open(os.path.join(conf, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), apk, APP_PKG))


main()
