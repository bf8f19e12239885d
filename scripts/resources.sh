#!/usr/bin/env bash
# Makes the app's resources with Debian's aapt: R.java for every package that uses R (the app's
# own R packages, the packages that use a bare same-package R, and each AAR's package), the
# resource package (.ap_) and the Robolectric test config that points at them.
# Usage: scripts/resources.sh <project root> <app build dir>
set -euo pipefail
root=$1; out=$2
aars=$root/libs/target/aars
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$out/robolectric/com/android/tools"

# packages that get the same R: the app's R packages (listed in scripts/r-packages.txt) and the AARs'
pkgs=$(grep -v '^#' "$root/scripts/r-packages.txt" | tr -s ' \n' ':' | sed 's/^://; s/:$//')
python3 "$root/scripts/lib-res.py" "$aars" "$out/lib-res"
libres=()
for d in "$aars"/*/; do
  [ -d "$d/res" ] && libres+=(-S "$out/lib-res/$(basename "$d")/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${libres[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$pkgs" -F "$out/resources.ap_"

manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -1)
cat > "$out/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$manifest_pkg
PROPS
python3 "$root/scripts/merge-r.py" "$root/src/main/java" "$gen"
