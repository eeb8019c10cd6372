#!/bin/bash
# Makes R.java (the app's and the library packages' R classes) and the resource apk that Robolectric loads,
# from src/main/res, src/main/assets and the AARs' res/ (unpacked by build/libs), with Debian's aapt.
# Usage: build/aapt.sh <target dir>
set -e
root="$(cd "$(dirname "$0")/.." && pwd)"
t="$1"
aars="$root/build/libs/target/aars"
rdir="$t/generated-sources/r"
rm -rf "$rdir"; mkdir -p "$rdir" "$t/test-classes/com/android/tools"
args=(-S "$root/src/main/res")
pkgs=""
for d in "$aars"/*/; do
    if [ -s "$d/R.txt" ]; then
        [ -d "$d/res" ] && args+=(-S "$d/res")
        pkgs="${pkgs:+$pkgs:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$rdir" -M "$root/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F "$t/resources.ap_"
# the checked-in sxx/Manifest.java already names the permission
rm -f "$rdir/com/zendeza/fanli/sxx/Manifest.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.zendeza.fanli.sxx
PROPS
