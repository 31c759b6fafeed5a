#!/bin/bash
# Build step run by Maven in generate-sources. dependency:copy-dependencies has put the AARs in
# target/aar-main (the app's) and target/aar-test (all, with the tests' own). This unpacks each,
# puts its classes on the class path (target/classes or target/test-classes), merges the assets
# into target/assets and links the app's and libraries' resources with Debian's aapt into
# target/resources.ap_ and the R classes under target/generated-sources/r.
set -e
T=$1
B=$(dirname "$T")
rm -rf "$T/aar" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/assets" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
cp -r "$B/src/main/assets/." "$T/assets/"
RES=()
PKGS=()
for a in "$T"/aar-main/*.aar "$T"/aar-test/*.aar; do
    d="$T/aar/$(basename "$a" .aar)"
    [ -d "$d" ] && continue
    unzip -q -o "$a" -d "$d"
    out="$T/test-classes"
    if [[ $a == */aar-main/* ]]; then
        out="$T/classes"
        [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
        [ -d "$d/res" ] && RES+=(-S "$d/res")
        [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    -S "$B/src/main/res" "${RES[@]}" -A "$T/assets" \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
