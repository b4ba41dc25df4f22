#!/usr/bin/env bash
# Called by Maven (generate-sources) with the build folder: unpacks the AARs that Maven copied,
# puts their classes on the main and test class paths, and makes R and resources.ap_ with
# Debian's aapt from src/main/res and every AAR's resources.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
ex=$out/aar/exploded
for scope in main test; do
    dest=$out/classes; [ $scope = test ] && dest=$out/test-classes
    mkdir -p "$dest"
    for aar in "$out"/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        d=$ex/$scope/$(basename "$aar" .aar)
        [ -f "$d/.done" ] && continue
        mkdir -p "$d"; unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
        done
        touch "$d/.done"
    done
done
ap=$out/resources.ap_
if [ -f "$ap" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/assets" "$root/src/main/AndroidManifest.xml" "$0" -newer "$ap" 2>/dev/null | head -1)" ]; then
    exit 0
fi
args=(-S "$root/src/main/res")
pkgs=()
for d in "$ex"/main/*; do
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$ap" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
