#!/usr/bin/env python3
"""Compiles the build's sources: src/main/java and stubs/ less the files named in excluded.txt.

  compile.py main CLASSPATH LOCAL_REPO   (run by Maven in the compile phase)
  compile.py test CLASSPATH LOCAL_REPO   (run by Maven in the test-compile phase: src/test/kotlin)

Kotlin goes first (the Java sources are given to it for symbol lookup), then javac against its output.
The AARs named in pom.xml are unpacked into target/aar (classes.jar, libs/*.jar, res/, R.txt, manifest).
In main mode resources.py first makes the R classes (target/generated/r, compiled with the rest) and resources.ap_.
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import resources

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
AAR_DIR = os.path.join(TARGET, 'aar')
KOTLINC_DIR = os.path.join(TARGET, 'kotlinc')
MAIN_ROOTS = ['src/main/java', 'stubs', 'target/generated/r']
EXCLUDED = os.path.join(ROOT, 'excluded.txt')
KOTLIN_MEMORY = os.environ.get('KOTLINC_XMX', '16g')


def aars():
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    for g, a, v in re.findall(r'<dependency><groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>'
                              r'<version>([^<]+)</version><type>aar</type>', pom):
        yield g, a, v


def unpack_aars(local_repo):
    jars = []
    for g, a, v in aars():
        out = os.path.join(AAR_DIR, f'{g}_{a}')
        if not os.path.isfile(os.path.join(out, 'AndroidManifest.xml')):
            src = os.path.join(local_repo, *g.split('.'), a, v, f'{a}-{v}.aar')
            with zipfile.ZipFile(src) as z:
                for n in z.namelist():
                    if n in ('classes.jar', 'R.txt', 'AndroidManifest.xml') or n.startswith(('libs/', 'res/')):
                        z.extract(n, out)
        jars += glob.glob(os.path.join(out, 'classes.jar')) + sorted(glob.glob(os.path.join(out, 'libs', '*.jar')))
    return jars


def excluded():
    if not os.path.exists(EXCLUDED):
        return set()
    return {l.strip() for l in open(EXCLUDED) if l.strip() and not l.startswith('#')}


def sources(roots, skip=frozenset()):
    kt, java = [], []
    for r in roots:
        for d, _, files in os.walk(os.path.join(ROOT, r)):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), ROOT)
                if rel in skip:
                    continue
                if f.endswith('.kt'):
                    kt.append(rel)
                elif f.endswith('.java'):
                    java.append(rel)
    return sorted(kt), sorted(java)


# @OptIn is kept in source only, so the decompiled files lost theirs: the markers they need are opted into here.
OPT_IN = ['-opt-in=' + m for m in (
    'kotlin.time.ExperimentalTime',
    'androidx.compose.animation.ExperimentalAnimationApi', 'androidx.compose.animation.ExperimentalSharedTransitionApi',
    'androidx.compose.foundation.ExperimentalFoundationApi', 'androidx.compose.foundation.layout.ExperimentalLayoutApi',
    'androidx.compose.material.ExperimentalMaterialApi', 'androidx.compose.material3.ExperimentalMaterial3Api',
    'androidx.compose.ui.ExperimentalComposeUiApi', 'androidx.compose.ui.text.ExperimentalTextApi',
    'kotlinx.coroutines.ExperimentalCoroutinesApi', 'kotlinx.coroutines.FlowPreview',
    'kotlinx.coroutines.DelicateCoroutinesApi', 'kotlinx.serialization.ExperimentalSerializationApi')]


def kotlin_plugins():
    return [f'-Xplugin={os.path.join(KOTLINC_DIR, p)}'
            for p in ('plugin-compose.jar', 'plugin-serialization.jar', 'plugin-parcelize.jar')]


def run_kotlinc(kt, java, classpath, out, memory=KOTLIN_MEMORY, name='app', friends=()):
    """kotlinc with its one-thread backend: the parallel one (-Xbackend-threads) now and then wrote a class with no
    members and still exited 0, so javac failed on the Kotlin class's missing constructor."""
    os.makedirs(out, exist_ok=True)
    args = ['-d', out, '-classpath', os.pathsep.join(classpath), '-jvm-target', '17', '-no-stdlib', '-no-reflect',
            '-Xcontext-parameters', *OPT_IN, '-nowarn', '-module-name', name] + [f'-Xfriend-paths={f}' for f in friends] + kotlin_plugins() + kt + java
    argfile = out.rstrip('/') + '.kotlinc.args'
    with open(argfile, 'w') as f:
        f.write('\n'.join('"%s"' % a.replace('\\', '\\\\').replace('"', '\\"') for a in args))
    compiler = os.pathsep.join(os.path.join(KOTLINC_DIR, j) for j in sorted(os.listdir(KOTLINC_DIR))
                               if j.endswith('.jar') and not j.startswith('plugin-'))
    cmd = ['java', f'-Xmx{memory}', '-Xss8m', '-cp', compiler, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argfile]
    return subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)


def newer_javac():
    """GrowthBook's classes are Java 21 class files, which javac 17 can't read: a newer JDK's javac takes the
    files that use them."""
    for home in sorted(glob.glob('/usr/lib/jvm/temurin-*'), reverse=True):
        if os.path.exists(os.path.join(home, 'bin', 'javac')):
            return os.path.join(home, 'bin', 'javac')
    return 'javac'


def run_javac(java, classpath, out):
    """javac 17 first; the files that use GrowthBook, and those that name their classes, after it, against its output,
    with the newer javac."""
    os.makedirs(out, exist_ok=True)
    text = {j: open(os.path.join(ROOT, j)).read() for j in java}
    later = [j for j in java if 'com.sdk.growthbook' in text[j]]
    while later:
        names = re.compile(r'(?<![\w$])(?:' + '|'.join(re.escape(os.path.basename(j)[:-5]) for j in later) + r')(?![\w$])')
        more = [j for j in java if j not in later and names.search(text[j])]
        if not more:
            break
        later += more
    r = None
    for javac, files, suffix in (('javac', [j for j in java if j not in later], '.javac.args'),
                                 (newer_javac(), later, '.javac2.args')):
        if not files:
            continue
        argfile = out.rstrip('/') + suffix
        with open(argfile, 'w') as f:
            f.write('\n'.join(files))
        cmd = [javac, '-J-Xmx8g', '-d', out, '-cp', os.pathsep.join(classpath), '-encoding', 'UTF-8',
               '-nowarn', '-proc:none', '-Xmaxerrs', '1000000', '-Xmaxwarns', '0', '--release', '17', '@' + argfile]
        r = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)
        if r.returncode != 0:
            break
    return r


def kotlin_errors(output):
    """{relative path: [messages]} from kotlinc's output; None as a key for errors with no file."""
    errs = {}
    for line in output.splitlines():
        m = re.match(r'(?:e: )?(?:file://)?([^: ]+\.(?:kt|java)):(\d+):(\d+):? (?:error: )?(.*)', line)
        if m and (line.startswith('e: ') or ': error: ' in line):
            errs.setdefault(os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT), []).append(f'{m.group(2)}: {m.group(4)}')
        elif line.startswith(('e: ', 'exception: ', 'error: ')) or 'File being compiled' in line:
            errs.setdefault(None, []).append(line)
    return errs


def javac_errors(output):
    errs = {}
    for line in output.splitlines():
        m = re.match(r'(\S+\.java):(\d+): error: (.*)', line)
        if m:
            errs.setdefault(os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT), []).append(
                f'{m.group(2)}: {m.group(3)}')
    return errs


def main():
    mode, cp, local_repo = sys.argv[1], sys.argv[2], sys.argv[3]
    classes = os.path.join(TARGET, 'classes')
    classpath = [p for p in cp.split(os.pathsep) if p and os.path.abspath(p) != classes] + unpack_aars(local_repo)
    if mode == 'main':
        with open(os.path.join(TARGET, 'classpath.txt'), 'w') as f:
            f.write('\n'.join(classpath))
        out, roots, skip = classes, MAIN_ROOTS, excluded()
        resources.main(AAR_DIR, classpath)
    else:
        out, roots, skip = os.path.join(TARGET, 'test-classes'), ['src/test/kotlin'], set()
        classpath = [p for p in classpath if os.path.abspath(p) != out] + [classes]
    kt, java = sources(roots, skip)
    if mode == 'main':
        shutil.rmtree(out, ignore_errors=True)
    print(f'[compile.py] {mode}: {len(kt)} Kotlin and {len(java)} Java files', flush=True)
    if kt:
        r = run_kotlinc(kt, java, classpath, out, name='app', friends=[] if mode == 'main' else [classes])
        sys.stdout.write(r.stdout + r.stderr)
        if r.returncode != 0:
            sys.exit(r.returncode)
    if java:
        r = run_javac(java, [out] + classpath, out)
        sys.stdout.write(r.stdout + r.stderr)
        if r.returncode != 0:
            sys.exit(r.returncode)


if __name__ == '__main__':
    main()
