#!/usr/bin/env python3
"""Finds which first-commit sources compile now and rewrites the pom's <excludes> to the rest.
Run after `mvn -q generate-sources` (AAR classes and R sources must be in target/).
Iterates javac over src/main/java and stubs/, dropping every file javac reports an error in,
until the rest compiles. Usage: python3 build/compile-set.py [--dry]"""
import os, re, subprocess, sys, tempfile
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
cpfile = "target/android/cp.txt"
subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + cpfile,
                "-Dmdep.includeScope=compile"], check=True)
cp = open(cpfile).read().strip() + ":target/classes"
roots = ("src/main/java/", "stubs/")   # the compiler's excludes are relative to each source root
where = {os.path.join(d, f)[len(r):]: r for r in roots for d, _, fs in os.walk(r) for f in fs if f.endswith(".java")}
files = sorted(where)
extra = [os.path.join(d, f) for d, _, fs in os.walk("target/generated-sources/aapt") for f in fs if f.endswith(".java")]
pom = open("pom.xml").read()
excluded = set(re.findall(r"<exclude>([^<]+)</exclude>", pom))
keep = set(files)   # start from everything: files may have been mended since
out = tempfile.mkdtemp()
while True:
    args = ["javac", "-nowarn", "-proc:none", "-encoding", "UTF-8", "--release", "8", "-Xmaxerrs", "100000",
            "-d", out, "-cp", cp] + extra + [where[f] + f for f in sorted(keep)]
    r = subprocess.run(args, capture_output=True, text=True)
    if r.returncode == 0:
        break
    bad = {m[1] for m in re.findall(r"^(src/main/java/|stubs/)(\S+\.java):\d+: error", r.stderr, re.M)}
    bad &= keep
    if not bad:
        sys.exit("errors outside the source roots:\n" + r.stderr[:5000])
    keep -= bad
new = sorted(set(files) - keep)
print(f"{len(keep)} of {len(files)} source files compile; {len(new)} excluded "
      f"(was {len(excluded)}); newly compiling: {len(excluded - set(new))}")
if "--dry" not in sys.argv:
    block = "".join(f"            <exclude>{f}</exclude>\n" for f in new)
    pom = re.sub(r"(<excludes>\n).*?(\s*</excludes>)", lambda m: m.group(1) + block.rstrip("\n") + m.group(2), pom, flags=re.S)
    open("pom.xml", "w").write(pom)
