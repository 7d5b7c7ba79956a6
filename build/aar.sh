#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks each AAR dependency, puts its classes
# on the class path (target/classes, or target/test-classes for test-only AARs) and runs Debian's
# aapt over the app's res and the AARs' res to make R.java and the resource apk Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aar" "$T/aapt"
mkdir -p "$T/aar" "$T/aapt/gen" "$T/classes" "$T/test-classes" "$T/tmp"
res_args=()
pkgs="com.my.settings:com.my.detection:com.my.base:com.my.camera_ocr"

unpack() { # $1 list of AAR files, $2 classes folder, $3 "res" to use their resources
  for aar in $(tr ':' '\n' < "$1" | grep '\.aar$' || true); do
    local d="$T/aar/$(basename "$aar" .aar)"
    [ -d "$d" ] && continue
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    if [ "$3" = res ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt 10 dialect: no <macro>, ids as items, no format= on android: attrs
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<macro /d' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$d/res")
      pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    fi
  done
}
unpack "$T/aar-main.txt" "$T/classes" res
unpack "$T/aar-test.txt" "$T/test-classes" no

aapt package -f -m -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  --auto-add-overlay --extra-packages "$pkgs" \
  -J "$T/aapt/gen" --output-text-symbols "$T/aapt" -F "$T/aapt/resources.ap_"
