#!/bin/bash
# Unpacks the AAR dependencies that Maven copied to $1/aar, puts their classes on the class path
# (target/classes; Robolectric's own AARs on target/test-classes), links src/main/res with their
# res through Debian's aapt into R classes with final ids and a resources apk, and writes the
# test_config.properties through which Robolectric finds the manifest, that apk and the assets.
set -e
B=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r" "$B/aar-x"
RES=(-S "$ROOT/src/main/res")
PKGS=()
for aar in "$B"/aar/*.aar; do
  n=$(basename "$aar" .aar)
  d="$B/aar-x/$n"
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; fi
  dest="$B/classes"
  case "$n" in monitor-*|espresso-idling-resource-*) dest="$B/test-classes";; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qq -o "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || true; }
  done
  case "$n" in support-compat-*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$dest" = "$B/classes" ] && PKGS+=("$p")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" \
  -A "$ROOT/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$B/generated-sources/r" -F "$B/resources.ap_" --extra-packages "$EXTRA"
# The app's own R is moved aside so that the compiler's exclusion of the given R.java (same path)
# does not drop it too; javac reads its package from the file.
mkdir -p "$B/generated-sources/r/com/teltario/jbp/linked"
mv -f "$B/generated-sources/r/com/teltario/jbp/R.java" "$B/generated-sources/r/com/teltario/jbp/linked/R.java"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.teltario.jbp
P
