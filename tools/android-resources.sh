#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the class path, and
# links the app's and the libraries' resources with Debian's aapt: R.java for every package and
# the resource package that Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target

unpack() { # $1: main or test; $2: where the classes go
    for aar in "$t/aars/$1"/*.aar; do
        [ -e "$aar" ] || continue
        # The test folder holds the main AARs too: only the test-only ones are unpacked from it.
        if [ "$1" = test ] && [ -e "$t/aars/main/$(basename "$aar")" ]; then continue; fi
        d="$t/aar/$1/$(basename "$aar" .aar)"
        rm -rf "$d"
        mkdir -p "$d" "$2"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*' > /dev/null; fi
        done
    done
}
unpack main "$t/classes"
unpack test "$t/test-classes"

res=()
packages=()
for d in "$t"/aar/main/*; do
    if [ -d "$d/res" ]; then
        # Debian's aapt reads <item type="id" name="x"/> but not <id name="x"/>.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=allinone.editor.edit.lovephoto.editlove
PROPS
