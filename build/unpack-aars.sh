#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the classes of each AAR dependency into the
# class folders, then makes R and the resource APK with aapt from our resources and theirs, and
# tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
tr ':' '\n' < "$t/aar-compile.txt" | grep . | sort -u > "$t/aar/compile.list" || true
tr ':' '\n' < "$t/aar-all.txt" | grep . | sort -u > "$t/aar/all.list" || true

res=()
pkgs=()
n=0
while read -r aar; do
    n=$((n + 1))
    d="$t/aar/$n-$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    out="$t/test-classes"
    if grep -qxF "$aar" "$t/aar/compile.list"; then
        out="$t/classes"
        [ -d "$d/res" ] && res+=(-S "$d/res")
        if [ -s "$d/R.txt" ]; then
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
done < "$t/aar/all.list"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    -A src/main/assets \
    --extra-packages "$extra" \
    -J "$t/generated-sources/r" \
    -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=nl.briberel.hotspot
PROPS
