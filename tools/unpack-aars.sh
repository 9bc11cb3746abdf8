#!/bin/bash
# Maven puts no AAR on a class path: this unpacks each AAR that copy-dependencies left in
# target/aars, puts its classes into target/classes, and builds the R classes (the app's and each
# AAR's package) and the resource apk that Robolectric reads, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r
res=()
packages=()
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$out/$name"
    for jar in "$out/$name"/classes.jar "$out/$name"/libs/*.jar; do
        # unzip exits with 11 where a jar has no META-INF to leave out
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
    [ -d "$out/$name/res" ] && res+=(-S "$out/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/$name/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
