#!/usr/bin/env python3
"""Unpacks the AAR dependencies and builds the Android resources with Debian's aapt.

Run by Maven in generate-sources (see pom.xml). It puts each AAR's classes into
target/classes (test AARs into target/test-classes), links src/main/res with every
library's res into target/resources.ap_ (the apk Robolectric loads, assets included),
writes magic.gamebox.player.R and, for each library package, an R class holding the
symbols of that library's R.txt with the values of the app's R.txt.
"""
import glob, hashlib, os, re, shutil, subprocess, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
T = 'target'
AARS = os.path.join(T, 'aars')
GEN = os.path.join(T, 'generated-sources', 'r')


def paths(name):
    text = open(os.path.join(T, name)).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def inputs_stamp(main, test):
    h = hashlib.sha1('\n'.join(main + test).encode())
    for root in ('src/main/res', 'src/main/assets', 'src/main/AndroidManifest.xml'):
        files = [root] if os.path.isfile(root) else sorted(glob.glob(root + '/**', recursive=True))
        for f in files:
            if os.path.isfile(f):
                h.update(f.encode())
                h.update(str(os.path.getmtime(f)).encode())
    return h.hexdigest()


def unpack(aar, classes_dir):
    """Unzips one AAR; returns (its folder, its manifest package)."""
    out = os.path.join(AARS, os.path.basename(aar)[:-4])
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith('META-INF/')])
    manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
    return out, re.search(r'package="([^"]+)"', manifest).group(1)


def fix_res(res, ids):
    """Mends what Debian's aapt can't read in a library's res and collects its ids."""
    for f in glob.glob(os.path.join(res, '**', '*.xml'), recursive=True):
        text = open(f, encoding='utf-8').read()
        ids.update(re.findall(r'@\+?id/([\w.]+)', text))
        if '/values' in f:
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            if new != text:
                open(f, 'w', encoding='utf-8').write(new)


def read_symbols(path):
    """R.txt lines keyed by (type, name)."""
    symbols = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, names, values):
    classes = {}
    for key in names:
        if key in values:
            classes.setdefault(key[0], []).append((key[1],) + values[key])
    body = []
    for kind in sorted(classes):
        body.append('  public static final class %s {' % kind)
        for name, jtype, value in sorted(classes[kind]):
            if jtype == 'int[]':
                value = 'new int[] ' + value
            body.append('    public static final %s %s = %s;' % (jtype, name, value))
        body.append('  }')
    folder = os.path.join(GEN, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as out:
        out.write('package %s;\n\npublic final class R {\n%s\n}\n' % (package, '\n'.join(body)))


def main():
    main_aars = paths('aar-main.txt')
    test_aars = [a for a in paths('aar-test.txt') if a not in main_aars]
    stamp_file = os.path.join(T, 'aar.stamp')
    stamp = inputs_stamp(main_aars, test_aars)
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.exists(T + '/resources.ap_'):
        return
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(os.path.join(T, 'classes'), exist_ok=True)
    os.makedirs(os.path.join(T, 'test-classes'), exist_ok=True)
    libs, ids = [], set()
    for aar in main_aars:
        folder, package = unpack(aar, os.path.join(T, 'classes'))
        res = os.path.join(folder, 'res')
        if os.path.isdir(res):
            fix_res(res, ids)
        libs.append((folder, package))
    for aar in test_aars:
        unpack(aar, os.path.join(T, 'test-classes'))
    fix_res('src/main/res', ids)
    ids_res = os.path.join(T, 'ids-res', 'values')
    os.makedirs(ids_res, exist_ok=True)
    with open(os.path.join(ids_res, 'ids.xml'), 'w') as out:
        out.write('<resources>\n%s</resources>\n' % ''.join(
            '  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    assets = os.path.join(T, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    for folder in ['src/main'] + [f for f, _ in libs]:
        if os.path.isdir(os.path.join(folder, 'assets')):
            shutil.copytree(os.path.join(folder, 'assets'), assets, dirs_exist_ok=True)
    os.makedirs(assets, exist_ok=True)
    os.makedirs(GEN, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', 'src/main/res']
    for folder, _ in libs:
        if os.path.isdir(os.path.join(folder, 'res')):
            cmd += ['-S', os.path.join(folder, 'res')]
    cmd += ['-S', os.path.dirname(ids_res), '-A', assets, '-I', FRAMEWORK, '-J', GEN,
            '--output-text-symbols', T, '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    values = read_symbols(os.path.join(T, 'R.txt'))
    done = {'magic.gamebox.player'}
    for folder, package in libs:
        r_txt = os.path.join(folder, 'R.txt')
        if package not in done and os.path.exists(r_txt):
            done.add(package)
            write_r(package, read_symbols(r_txt), values)
    open(stamp_file, 'w').write(stamp)


if __name__ == '__main__':
    main()
