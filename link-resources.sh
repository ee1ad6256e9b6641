#!/usr/bin/env bash
# Run by the build (pom.xml): puts each AAR's classes.jar into the classes (androidx.test's, which
# Robolectric needs, into test-aar-classes, on the tests' class path), then links the app's and
# the AARs' resources with Debian's aapt, which writes R.
set -e
mkdir -p target/gen target/classes target/test-aar-classes
res=(); pkgs=()
for a in target/aar/*.aar; do
    d=${a%.aar}
    unzip -qo "$a" -d "$d"
    case $a in *androidx.test*) out=target/test-aar-classes;; *) out=target/classes;; esac
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*'
    [ ! -d "$d/res" ] || res+=(-S "$d/res")
    [ ! -s "$d/R.txt" ] || pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
extra=${pkgs[*]}
aapt package -f -m --auto-add-overlay -J target/gen -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "${extra// /:}" -I /usr/share/android-framework-res/framework-res.apk \
    -A src/main/assets -F target/resources.ap_
