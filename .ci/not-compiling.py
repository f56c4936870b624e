#!/usr/bin/env python3
"""Regenerates pom.xml's NOT-COMPILING-YET list (a developer's tool; CI does not run it).
Compile src/main/java (+ stubs) with kotlinc then javac against the Maven class path;
files with errors are excluded and the loop repeats until both compile. Prints the exclusions
with a one-line reason, and with --write rewrites the NOT-COMPILING-YET list in pom.xml.
Usage: .ci/not-compiling.py REPO [--write] [--keep]   (--keep: start from pom's current list)
Needs: a fresh `rm -rf target && mvn -q -o process-sources` in REPO (target/classes with only the AAR and R
classes: app classes left there by an earlier build would hide errors).
Writes REPO/target/not-compiling.txt (file, reason) and REPO/target/not-compiling-details.txt (up to 8 errors a file)."""
import os, re, subprocess, sys, shutil, html
repo = os.path.abspath(sys.argv[1]); write = '--write' in sys.argv
src = os.path.join(repo, 'src/main/java')
extra_dirs = [os.path.join(repo, d) for d in ('stubs/java',) if os.path.isdir(os.path.join(repo, d))]
pom = open(os.path.join(repo, 'pom.xml')).read()
cpf = os.path.join(repo, 'target/cp.txt')
if not os.path.exists(cpf) or os.path.getmtime(cpf) < os.path.getmtime(os.path.join(repo, 'pom.xml')):
    subprocess.run(['mvn', '-q', '-B', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpf], cwd=repo, check=True)
cp = open(cpf).read().strip() + ':' + os.path.join(repo, 'target/classes')
kcpf = '/tmp/kcp.txt'
if not os.path.exists(kcpf):
    d = '/tmp/kcp-pom'; os.makedirs(d, exist_ok=True)
    open(d + '/pom.xml', 'w').write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>kc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>2.2.10</version></dependency></dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + kcpf], cwd=d, check=True)
kcp = open(kcpf).read().strip()
def files(d):
    out = []
    for r, _, fs in os.walk(d):
        for f in fs:
            if f.endswith(('.java', '.kt')): out.append(os.path.relpath(os.path.join(r, f), d))
    return sorted(out)
allf = files(src)
excl = {}
if '--keep' in sys.argv:
    for m in re.finditer(r'<exclude name="([^"]+)"/>\s*<!--\s*(.*?)\s*-->', pom): excl[m.group(1).replace("$$", "$")] = html.unescape(m.group(2))
extra = [os.path.join(d, f) for d in extra_dirs for f in files(d)]
tmp = '/tmp/cl-' + str(os.getpid()); os.makedirs(tmp, exist_ok=True)
def reason_from(msg_lines):
    m = msg_lines[0]
    sym = next((l.strip() for l in msg_lines[1:3] if l.strip().startswith('symbol')), '')
    m = re.sub(r'\s+', ' ', m).strip()
    if sym: m += ' (' + re.sub(r'\s+', ' ', sym) + ')'
    return m[:160]
def run_kotlin(inc):
    kout = os.path.join(tmp, 'k'); shutil.rmtree(kout, ignore_errors=True)
    args = [os.path.join(src, f) for f in inc] + extra
    open(os.path.join(tmp, 'kargs'), 'w').write('\n'.join(args))
    if not any(a.endswith('.kt') for a in args): return {}
    p = subprocess.run(cwd=repo, args=['java', '-Xmx4g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-d', kout, '-cp', cp,
        '-jvm-target', '17', '-no-stdlib', '-no-reflect', '-nowarn', '@' + os.path.join(tmp, 'kargs')], capture_output=True, text=True)
    errs = {}
    for line in (p.stdout + p.stderr).splitlines():
        m = re.match(r'^(?:e: )?(?:file://)?(\S+?\.(?:kt|java)):(\d+):(\d+):? (?:error: )?(.*)$', line)
        if m and (line.startswith('e:') or 'error:' in line):
            errs.setdefault(os.path.abspath(m.group(1)), []).append(m.group(2) + ': ' + m.group(4))
    if p.returncode != 0 and not errs: print(p.stdout[-3000:], p.stderr[-3000:]); sys.exit('kotlinc failed without file errors')
    return errs
def run_javac(inc):
    jout = os.path.join(tmp, 'j'); shutil.rmtree(jout, ignore_errors=True); os.makedirs(jout)
    args = [os.path.join(src, f) for f in inc if f.endswith('.java')] + [f for f in extra if f.endswith('.java')]
    open(os.path.join(tmp, 'jargs'), 'w').write('\n'.join(args))
    p = subprocess.run(['javac', '-J-Xmx3g', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-d', jout,
        '-cp', cp + ':' + os.path.join(tmp, 'k'), '@' + os.path.join(tmp, 'jargs')], capture_output=True, text=True)
    errs = {}; lines = p.stderr.splitlines()
    for i, line in enumerate(lines):
        m = re.match(r'^(/\S+?\.java):(\d+): error: (.*)$', line)
        if m: errs.setdefault(m.group(1), []).append(m.group(2) + ': ' + reason_from([m.group(3)] + lines[i+1:i+4]))
    if p.returncode != 0 and not errs: print(p.stderr[-3000:]); sys.exit('javac failed without file errors')
    return errs
it = 0
details = {}
while True:
    it += 1
    inc = [f for f in allf if f not in excl]
    ke = run_kotlin(inc)
    bad = {os.path.relpath(k, src): v for k, v in ke.items() if k.startswith(src)}
    stub_bad = {k: v for k, v in ke.items() if not k.startswith(src)}
    if stub_bad: print('ERRORS IN STUBS:', stub_bad); sys.exit(1)
    if not bad:
        je = run_javac(inc)
        bad = {os.path.relpath(k, src): v for k, v in je.items() if k.startswith(src)}
        stub_bad = {k: v for k, v in je.items() if not k.startswith(src)}
        if stub_bad: print('ERRORS IN STUBS:', {k: v[:3] for k, v in stub_bad.items()}); sys.exit(1)
    print(f'iteration {it}: {len(inc)} in, {len(bad)} more with errors', flush=True)
    if not bad: break
    for f, v in bad.items():
        excl[f] = re.sub(r'\s+', ' ', re.sub(r'^\d+: ', '', v[0]))[:160]; details[f] = v[:8]
print(f'{len(excl)} files left out, {len(allf) - len(excl)} compile')
block = ''.join(f'                    <exclude name="{f.replace("$", "$$")}"/> <!-- {html.escape(r, quote=False).replace("--", "- -")} -->\n' for f, r in sorted(excl.items()))
open(os.path.join(repo, 'target/not-compiling.txt'), 'w').write(''.join(f'{f}\t{r}\n' for f, r in sorted(excl.items())))
open(os.path.join(repo, 'target/not-compiling-details.txt'), 'w').write(''.join(f + '\n' + ''.join('    ' + re.sub(r'\s+', ' ', e)[:300] + '\n' for e in details.get(f, ['(kept from the list)'])) for f in sorted(excl)))
if write:
    p = re.sub(r'(<!-- NOT-COMPILING-YET:.*?-->\n)(.*?)(\s*<!-- END NOT-COMPILING-YET -->)', lambda m: m.group(1) + block + '                    <!-- END NOT-COMPILING-YET -->', pom, flags=re.S)
    open(os.path.join(repo, 'pom.xml'), 'w').write(p)
