#!/usr/bin/env python3
"""Compiles the given files or folders on their own, against the libraries and the last whole build, and lists
their errors by file: a quick check for a part that is being mended.

  try.py PATH... [--all-errors]

The last whole build is target/include-classes (from include.py) or target/classes. Files given here take the
place of their own classes in it. No more than three run at once (each waits for a free slot).
"""
import fcntl, os, sys, tempfile, time
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from compile import ROOT, TARGET, run_kotlinc, run_javac, kotlin_errors, javac_errors


def slot():
    while True:
        for i in range(3):
            f = open(f'/tmp/app-try-{i}.lock', 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(5)


def main():
    paths = [a for a in sys.argv[1:] if not a.startswith('--')]
    kt, java = [], []
    for p in paths:
        p = os.path.relpath(os.path.abspath(p), ROOT)
        walk = [(os.path.dirname(p), [], [os.path.basename(p)])] if os.path.isfile(p) else os.walk(p)
        for d, _, files in walk:
            for f in files:
                (kt if f.endswith('.kt') else java if f.endswith('.java') else []).append(os.path.join(d, f))
    base = [os.path.join(TARGET, d) for d in ('include-classes', 'classes') if os.path.isdir(os.path.join(TARGET, d))]
    classpath = base[:1] + open(os.path.join(TARGET, 'classpath.txt')).read().split('\n')
    lock = slot()
    out = tempfile.mkdtemp(prefix='try-')
    errs = {}
    if kt:
        r = run_kotlinc(kt, java, classpath, out, memory='3g', friends=base[:1])
        errs = kotlin_errors(r.stdout + r.stderr)
    if java and not errs:
        r = run_javac(java, [out] + classpath, out)
        errs = javac_errors(r.stdout + r.stderr)
    lock.close()
    total = 0
    for f in sorted(errs, key=lambda x: x or ''):
        total += len(errs[f])
        shown = errs[f] if '--all-errors' in sys.argv else errs[f][:8]
        print(f'{f}: {len(errs[f])} errors')
        for m in shown:
            print('    ' + m)
    print(f'{len(kt)} Kotlin, {len(java)} Java files; {total} errors in {len([f for f in errs if f])} files')


if __name__ == '__main__':
    main()
