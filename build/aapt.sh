#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (their classes join the app's classes), then runs
# Debian's aapt over the app's resources and the unpacked AARs' res/: R.java for the app and
# for each AAR's package, and the resource package and config that Robolectric loads (binary mode).
set -e
out="$1"
cd "$(dirname "$0")/.."
args=(-S src/main/res)
for file in "$out"/aars/*.aar; do
    dir="${file%.aar}"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$file" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*' || [ $? = 11 ]
        done
    fi
done
pkgs=""
for aar in "$out"/aars/*/; do
    [ -d "$aar/res" ] && args+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -s "$aar/R.txt" ] && pkgs="$pkgs:$pkg"
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${pkgs#:}" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.belnoria.fortynines
PROPS
