#!/usr/bin/env bash
# Resource step of the build (run by Maven in generate-sources): unpacks the aars that Maven copied
# to target/aars, puts their classes on the classpath (target/classes), runs Debian's aapt over
# src/main/res and every aar's res to make R.java and the resource apk, and writes the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes/com/android/tools $t/generated-sources/r $t/assets
res=(-S src/main/res)
packages=()
for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes -x 'META-INF/*'
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # androidx.cardview's R is src/main/java/androidx/cardview/R.java, with its ids pinned in public.xml.
    [ -s "$d/R.txt" ] && [ "$package" != androidx.cardview ] && packages+=("$package")
done
# Robolectric's own aars (androidx.test) bring classes only, for the tests.
mkdir -p $t/test-classes
for aar in $t/test-aars/*.aar; do
    unzip -q -o -p "$aar" classes.jar > $t/aar/test.jar
    unzip -q -o $t/aar/test.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J $t/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
cat > $t/classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$t/assets
android_custom_package=com.seldetec.autohubuganda
END
