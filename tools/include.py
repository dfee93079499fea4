#!/usr/bin/env python3
"""Works out excluded.txt: the files of src/main/java and stubs/ that don't compile together with the rest.

Starts from every file, so mended files come back in: drops those with errors, again and again, until what is
left compiles with kotlinc and then javac. With --keep it starts from the files now in (a quicker check); with
--since=EPOCH_SECONDS it starts from those and the listed files changed since then, the listed files of their
folders, the listed files that the changed ones need and the listed files that import from any of these (the
generated R is not counted as a change); each round takes in what changed during the last. --retry=FILE takes the
files it lists (one a line) back in the first round.

Needs target/classpath.txt and target/kotlinc from one `mvn compile` (any outcome). Writes excluded.txt
(one path a line, sorted) and target/include-errors.txt (the errors that put each file out).
"""
import collections, os, re, sys, time, zipfile
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from compile import (ROOT, TARGET, MAIN_ROOTS, EXCLUDED, sources, run_kotlinc, run_javac, kotlin_errors,
                     javac_errors)


DECLARATION = re.compile(r'^(?:(?:public|internal|data|sealed|enum|abstract|open|inline|value|annotation|final|'
                         r'expect|actual|fun|operator|suspend|const|static|@\w+)\s+)*'
                         r'(?:class|interface|object|typealias|fun|val|var|@interface|record)\s+(?:<[^>]*>\s*)?'
                         r'(?:[\w<>?, ]+\.)?`?(\w+)', re.M)


def library_classes(classpath):
    library = set()
    for jar in classpath:
        if jar.endswith('.jar') and os.path.isfile(jar):
            library |= {n[:-6].replace('/', '.').replace('$', '.') for n in zipfile.ZipFile(jar).namelist()
                        if n.endswith('.class')}
    return library


def importers(files, library):
    """For each file, the files it takes names from (its imports, and the classes of its own package that it names):
    when all the files that declare a name it takes are out, so is it (a dependant is dropped in the round its
    dependency is, not rounds later)."""
    declared, imports, words = collections.defaultdict(set), {}, {}
    for f in files:
        text = open(os.path.join(ROOT, f), errors='ignore').read()
        package = re.search(r'^package\s+([\w.]+)', text, re.M)
        package = package.group(1) + '.' if package else ''
        for name in set(DECLARATION.findall(text)) | {os.path.basename(f).rsplit('.', 1)[0]}:
            declared[package + name].add(f)
        imports[f] = re.findall(r'^import\s+(?:static\s+)?([\w.]+)(?:\s+as\s+\w+)?\s*;?\s*$', text, re.M)
        if not re.search(r'^import\s+[\w.]+\.\*', text, re.M):
            code = re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"', ' ', text, flags=re.S)
            own = set(re.findall(r'(?:class|interface|object|typealias)\s+(\w+)', code))
            own |= {i.rsplit('.', 1)[-1] for i in imports[f]}
            words[f] = {package + w for w in re.findall(r'(?<![\w.$])([A-Z]\w*)', code) if w not in own}
    uses = {}
    for f, names in imports.items():
        uses[f] = [declared[n] for n in words.get(f, ()) if n in declared and n not in library]
        for name in names:
            while name and name not in declared and '.' in name:
                name = name.rsplit('.', 1)[0]
            if name in declared and name not in library:
                uses[f].append(declared[name])
    return uses


def with_dependants(bad, out_files, uses):
    while True:
        gone = bad | out_files
        more = {f for f, deps in uses.items() if f not in gone and any(d <= gone for d in deps)}
        if not more:
            return bad
        bad |= more


def changed_since(since, listed, files, uses):
    changed = {f for f in files if os.path.getmtime(os.path.join(ROOT, f)) > since and not f.startswith('target/')}
    folders = {os.path.dirname(f) for f in changed}
    back = changed | {f for f in listed if os.path.dirname(f) in folders}
    back |= {g for f in changed for d in uses.get(f, []) if d <= listed for g in d}
    while True:
        more = {f for f in listed - back if any(d & back for d in uses.get(f, []))}
        if not more:
            return back
        back |= more


def main():
    classpath = open(os.path.join(TARGET, 'classpath.txt')).read().split('\n')
    kt, java = sources(MAIN_ROOTS)
    kt, java = set(kt), set(java)
    listed = [l.strip() for l in open(EXCLUDED)] if os.path.exists(EXCLUDED) else []
    fixed = [l for l in listed if l.startswith('#')]
    last = ([float(a.split('=', 1)[1]) for a in sys.argv if a.startswith('--since=')] or [None])[0]
    keep = '--keep' in sys.argv or last is not None
    out_files, reasons = set(l for l in listed if l and keep) - set(fixed), {}
    for a in sys.argv:
        if a.startswith('--retry='):
            out_files -= {l.strip() for l in open(a.split('=', 1)[1])}
    out = os.path.join(TARGET, 'include-classes')
    library = library_classes(classpath)
    uses = importers(sorted(kt | java), library) if last is None else None
    for round_ in range(1, 100):
        t = time.time()
        if last is not None:
            kt, java = (set(s) for s in sources(MAIN_ROOTS))
            uses = importers(sorted(kt | java), library)
            back = changed_since(last, out_files, sorted(kt | java), uses)
            out_files -= back
            last = t
            print(f'round {round_}: {len(back)} files changed or next to a change, {len(out_files)} out', flush=True)
        kt = {f for f in kt if os.path.exists(os.path.join(ROOT, f))}
        java = {f for f in java if os.path.exists(os.path.join(ROOT, f))}
        k, j = sorted(kt - out_files), sorted(java - out_files)
        r = run_kotlinc(k, j, classpath, out)
        errs = kotlin_errors(r.stdout + r.stderr)
        for m in re.finditer(r'File being compiled: \S+ in (\S+\.kt)', r.stdout + r.stderr):
            errs.setdefault(os.path.relpath(m.group(1).replace('file://', ''), ROOT), []).append('back-end crash')
        if None in errs:
            print('\n'.join(errs[None][:20]))
        bad = {f for f in errs if f} & (kt | java)
        stage = 'kotlinc'
        if r.returncode == 0 and not bad:
            r = run_javac(j, [out] + classpath, out)
            errs = javac_errors(r.stdout + r.stderr)
            bad = set(errs) & java
            stage = 'javac'
            if r.returncode == 0 and not bad and last is not None and any(
                    os.path.getmtime(p) > t for p in (os.path.join(ROOT, f) for f in kt | java) if os.path.exists(p)):
                continue
            if r.returncode == 0 and not bad:
                print(f'round {round_}: clean: {len(k)} Kotlin and {len(j)} Java files in', flush=True)
                break
        if not bad:
            print((r.stdout + r.stderr)[-5000:])
            print('errors with no file to drop')
            break
        for f in bad:
            reasons[f] = errs[f][:3]
        bad = with_dependants(bad, out_files, uses)
        out_files |= bad
        print(f'round {round_}: {stage} dropped {len(bad)} files ({len(out_files)} out) in {time.time() - t:.0f}s',
              flush=True)
    kept = set(k) | set(j)
    out_files = {f for f in sum(sources(MAIN_ROOTS), []) if f not in kept and not f.startswith('target/')}
    with open(EXCLUDED, 'w') as f:
        f.write(''.join(l + '\n' for l in fixed) + ''.join(p + '\n' for p in sorted(out_files)))
    with open(os.path.join(TARGET, 'include-errors.txt'), 'w') as f:
        for p in sorted(reasons):
            f.write(p + '\n' + ''.join('    ' + m + '\n' for m in reasons[p]))


if __name__ == '__main__':
    main()
