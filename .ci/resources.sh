#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): puts the AARs' classes on the class path and has Debian's aapt
# build R (com.dorsaza.tanuki and the libraries' packages) and the resource package that Robolectric loads.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r" "$target/lib-res"
touch "$target/dropped-attrs.txt"

# AARs: unpacked once each; their classes go into the main output (on every class path).
for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
  dir="${aar%.aar}"
  [ -d "$dir" ] && continue
  mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  out="$target/classes"
  case "$aar" in */test-aars/*) out="$target/test-aar-classes";; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -x "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" "META-INF/MANIFEST.MF" "META-INF/versions/*" -d "$out" 2>/dev/null || [ $? -eq 11 ]; fi
  done
done

# Library resources, with what the old framework (API 29) that aapt links against lacks filtered out.
resargs=()
packages=()
for dir in "$target"/aars/*/; do
  name="$(basename "$dir")"
  manifest="$dir/AndroidManifest.xml"
  [ -f "$manifest" ] || continue
  pkg="$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    out="$target/lib-res/$name"
    if [ ! -d "$out" ]; then
      cp -r "$dir/res" "$out"
      python3 "$root/.ci/filter_res.py" "$out"
    fi
    resargs+=(-S "$out")
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra="$(printf '%s\n' "${packages[@]}" ru.dgis.sdk | sort -u | grep -v '^com.dorsaza.tanuki$' | paste -sd: -)"

# Debian's aapt has no navigation/ resource type: the graphs are staged as xml/ and R gets R.navigation names.
appres="$target/app-res"
rm -rf "$appres"
cp -r "$root/src/main/res" "$appres"
if [ -d "$appres/navigation" ]; then
  mkdir -p "$appres/xml"
  mv "$appres"/navigation/*.xml "$appres/xml/"
  rmdir "$appres/navigation"
fi
{ grep -rl '@navigation/' "$appres" || true; } | xargs -r sed -i 's|@navigation/|@xml/|g'

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$appres" "${resargs[@]}" \
  -A "$root/src/main/assets" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/app.ap_"
python3 "$root/.ci/filter_res.py" --fix-r "$target/generated-sources/r" "$target/dropped-attrs.txt"
python3 "$root/.ci/filter_res.py" --navigation "$target/generated-sources/r/com/dorsaza/tanuki/R.java" "$root/src/main/res/navigation"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.dorsaza.tanuki
PROPS
