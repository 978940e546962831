#!/usr/bin/env bash
# Build steps that Maven has no plugin for, run at generate-sources (see pom.xml):
# unpacks the AARs that maven-dependency-plugin copied, makes R with Debian's aapt,
# builds native-lib with gcc and tells Robolectric where the manifest and resources are.
# Argument: the JDK home, for jni.h.
set -euo pipefail
java_home=$1
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/native
res=()
packages=io.agora.uikit.logger

# Unpacks one AAR: its jars into $2; with $3 = main, its resources go to aapt.
unpack() {
    local d=$t/aar/$(basename "$1" .aar)
    [ -d "$d" ] && return 0
    mkdir -p "$d"
    unzip -q -o "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    [ "$3" = main ] || return 0
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
        packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
}
for aar in $t/aars/main/*.aar; do unpack "$aar" $t/classes main; done
for aar in $t/aars/test/*.aar; do unpack "$aar" $t/test-classes test; done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -J $t/generated-sources/r -F $t/resources.ap_

gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
    -o $t/native/libnative-lib.so src/main/cpp/native-lib.c

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=io.agora.livevideochat
PROPS
