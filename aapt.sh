#!/usr/bin/env bash
# Run by Maven (generate-sources), after the .aar files are copied to target/aar: unpacks each,
# puts its classes into target/classes, makes R for the app and each library with Debian's aapt,
# and packs the resources into target/app.apk, which Robolectric reads via test_config.properties.
set -eu
cd "$(dirname "$0")"
out=$PWD/target
res=() packages=()
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
for file in "$out"/aar/*.aar; do
    aar=${file%.aar}
    mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
    if [ -f "$aar/classes.jar" ]; then (cd "$out/classes" && jar xf "$aar/classes.jar"); fi
    if [ -d "$aar/res" ]; then
        res+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -J "$out/generated-sources/r" -F "$out/app.apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
EOF
