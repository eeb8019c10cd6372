#!/bin/bash
# Unpacks each AAR into target/aars/<name>/ and its classes.jar (and libs/*.jar) into target/classes;
# Robolectric's AARs into target/test-libs.
set -e
t="$1"
rm -rf "$t/aars"; mkdir -p "$t/aars" "$t/classes"
for aar in "$t"/aar-files/*.aar; do
    d="$t/aars/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -qq -o "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    done
done
rm -rf "$t/test-libs"; mkdir -p "$t/test-libs"
for aar in "$t"/aar-test-files/*.aar; do
    unzip -qq -o -p "$aar" classes.jar > "$t/tmp.jar"
    unzip -qq -o "$t/tmp.jar" -d "$t/test-libs" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
done
rm -f "$t/tmp.jar"
exit 0
