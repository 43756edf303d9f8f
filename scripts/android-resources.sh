#!/usr/bin/env bash
# Android build step for the JVM (called by pom.xml in generate-sources, argument: the target folder).
# Maven puts no AAR on a class path, so this puts each unpacked AAR's classes.jar into target/classes,
# links the app's resources with the AARs' through Debian's aapt against its framework-res.apk
# (R classes of the app and of every AAR package, plus the resource package), and writes the
# test config that tells Robolectric where the manifest and the resource package are.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/android
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$gen" "$work/stamps"
rm -rf "$work/res"
mkdir -p "$work/res"
sources=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/aars/$name
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar"); fi
  if [ ! -f "$work/stamps/$name" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$target/classes" && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true)
    done
    touch "$work/stamps/$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$work/res/$name"
    # aapt reads <item type="id"> but not the newer <id> shorthand.
    find "$work/res/$name" -path '*values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    sources+=(-S "$work/res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${sources[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$work/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=com.alvador.xlsx.viewer
CONFIG
if [ -d "$base/src/main/assets" ]; then
  echo "android_merged_assets=$base/src/main/assets" >> "$target/test-classes/com/android/tools/test_config.properties"
fi
