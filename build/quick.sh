#!/bin/bash
# Quick compile of the app (what the pom compiles) into a folder of one's own, without Maven.
# Usage: build/quick.sh <out dir>   (prints the compiler errors; exit 0 when everything compiles)
root="$(cd "$(dirname "$0")/.." && pwd)"
out="$1"; [ -n "$out" ] || { echo "usage: $0 <out dir>"; exit 2; }
rm -rf "$out/classes" "$out/src"; mkdir -p "$out/classes"
bash "$root/build/aapt.sh" "$out" || exit 1
# the sources the pom compiles: src/main/java minus its exclusion list
python3 - "$root" "$out/src" <<'PY'
import os, re, shutil, sys
root, dst = sys.argv[1], sys.argv[2]
ex = set(re.findall(r'<exclude name="([^"]+)"/>', open(root + '/app/pom.xml').read()))
src = root + '/src/main/java'
for d, _, fs in os.walk(src):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), src)
        if rel not in ex:
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy(os.path.join(src, rel), os.path.join(dst, rel))
PY
cp=$(cat "$root/build/classpath.txt")
m2=~/.m2/repository/org/jetbrains
kc="$m2/kotlin/kotlin-compiler/1.7.21/kotlin-compiler-1.7.21.jar"
for j in kotlin/kotlin-stdlib/1.7.21/kotlin-stdlib-1.7.21.jar kotlin/kotlin-script-runtime/1.7.21/kotlin-script-runtime-1.7.21.jar \
         intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar annotations/13.0/annotations-13.0.jar; do kc="$kc:$m2/$j"; done
kc="$kc:$(ls $m2/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar | head -1):$(ls $m2/kotlin/kotlin-daemon-embeddable/1.7.21/*.jar | head -1)"
srcs=("$out/src" "$root/stubs/android" "$out/generated-sources/r")
java -Xmx3g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -d "$out/classes" -cp "$cp" -jvm-target 1.8 -no-stdlib -no-reflect \
    -Xskip-metadata-version-check -Xplugin="$root/build/kae/target/kae-unshaded.jar" \
    -P "plugin:org.jetbrains.kotlin.android:package=com.zendeza.fanli.sxx" \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res" "${srcs[@]}" 2>&1 | grep -v '^warning:' | grep -B1 -A3 'error:'
[ "${PIPESTATUS[0]}" = 0 ] || { echo "Kotlin: errors above"; exit 1; }
find "${srcs[@]}" -name '*.java' > "$out/javafiles.txt" 2>/dev/null
javac -nowarn -encoding UTF-8 --release 17 -d "$out/classes" -cp "$cp:$out/classes" @"$out/javafiles.txt" 2>&1 | grep -v '^Note:'
[ "${PIPESTATUS[0]}" = 0 ] || { echo "Java: errors above"; exit 1; }
echo "quick build OK"
