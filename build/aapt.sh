#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files: their classes into
# target/classes (androidx.test's monitor, a test library, into target/test-classes), then links
# the app's and the libraries' resources with one aapt call, which writes every R class.
set -euo pipefail
framework_res=$1
target=target
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
libraries=()
packages=()
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aars/$name"
    unzip -q -o "$aar" -d "$dir"
    classes="$target/classes"
    [ "$name" = monitor ] && classes="$target/test-classes"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    [ -d "$dir/res" ] && libraries+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ] && [ "$name" != monitor ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${libraries[@]}" \
    -I "$framework_res" -J "$target/generated-sources/r" -F "$target/resources.ap_"
