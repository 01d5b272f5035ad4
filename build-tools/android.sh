#!/usr/bin/env bash
# Build step Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# unpacks the androidx AARs (classes onto the class paths, res for aapt), runs Debian's aapt to
# pack src/main/res with the libraries' res and make R, and writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/aapt" "$T/generated-sources/aapt" "$T/test-config"
mkdir -p "$T/aar" "$T/aapt" "$T/generated-sources/aapt" "$T/test-config/com/android/tools" "$T/classes" "$T/test-classes"

res_dirs=() packages=()
unpack() { # aar, classes folder
  local d="$T/aar/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -d "$2"
    rm -f "$2/META-INF/MANIFEST.MF" "$2/module-info.class" "$2"/META-INF/versions/*/module-info.class
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not take aapt2's short <id name="x"/>
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res_dirs+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done

# android:lStar (API 31) is missing from Debian's framework-res: a tiny package 'android' adds it.
L="$T/aapt/lstar"
mkdir -p "$L/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$L/AndroidManifest.xml"
cat > "$L/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$L/AndroidManifest.xml" -S "$L/res" -I "$FW" -F "$T/aapt/lstar.apk" >/dev/null 2>&1

extra=$(IFS=:; echo "app.evviria:${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I "$FW" -I "$T/aapt/lstar.apk" --extra-packages "$extra" \
  -J "$T/generated-sources/aapt" -F "$T/aapt/resources.ap_" 2>&1 \
  | grep -v -e 'entry count inconsistent' -e 'beyond type entryCount' -e 'larger than entry count' -e 'Package not found for resource #01010647' || true
[ -f "$T/aapt/resources.ap_" ] || { echo "aapt failed"; exit 1; }

cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=com.pelnetia.evviria
PROPS
