#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs were copied to target/aar/main and target/aar/test.
# Maven puts no AAR on a class path, so each one's classes.jar (and libs/*.jar) is unpacked into
# target/classes (app libraries) or target/test-classes (Robolectric's own). Then Debian's aapt compiles
# src/main/res with every library's res into R.java for the app and each library package, and into the
# resource table that Robolectric loads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of AARs, $2: where their classes go
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        dir="${aar%.aar}"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack $t/aar/main $t/classes
# The test scope's copy holds the app's AARs too: those are unpacked once, into target/classes.
for aar in $t/aar/main/*.aar; do rm -f "$t/aar/test/${aar##*/}"; done
unpack $t/aar/test $t/test-classes

res=() packages=()
for dir in $t/aar/main/*/; do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I $framework --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $t/generated-sources/r -F $t/resources.ap_

config=$t/test-classes/com/android/tools
mkdir -p $config
cat > $config/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.aerhasrt.dieamond.cash
EOF
