#!/usr/bin/env python3
"""Works out excluded.txt: the files of src/main/java and stubs/ that don't compile together with the rest.

Starts from every file, so mended files come back in: drops those with errors, again and again, until what is
left compiles with kotlinc and then javac. With --keep it starts from the files now in (a quicker check).

Needs target/classpath.txt and target/kotlinc from one `mvn compile` (any outcome). Writes excluded.txt
(one path a line, sorted) and target/include-errors.txt (the errors that put each file out).
"""
import os, re, sys, time
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from compile import (ROOT, TARGET, MAIN_ROOTS, EXCLUDED, sources, run_kotlinc, run_javac, kotlin_errors,
                     javac_errors)


def main():
    classpath = open(os.path.join(TARGET, 'classpath.txt')).read().split('\n')
    kt, java = sources(MAIN_ROOTS)
    kt, java = set(kt), set(java)
    listed = [l.strip() for l in open(EXCLUDED)] if os.path.exists(EXCLUDED) else []
    fixed = [l for l in listed if l.startswith('#')]
    out_files, reasons = set(l for l in listed if l and '--keep' in sys.argv) - set(fixed), {}
    out = os.path.join(TARGET, 'include-classes')
    for round_ in range(1, 100):
        t = time.time()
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
            if r.returncode == 0 and not bad:
                print(f'round {round_}: clean: {len(k)} Kotlin and {len(j)} Java files in', flush=True)
                break
        if not bad:
            print((r.stdout + r.stderr)[-5000:])
            print('errors with no file to drop')
            break
        for f in bad:
            reasons[f] = errs[f][:3]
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
