#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (androidx.test:monitor's on the test class path), and lets Debian's aapt make R for
# the app and every package that reads its own R, plus the resource APK Robolectric reads.
# Usage: tools/aapt.sh <framework-res.apk> <R source dir> <extra packages>
set -e
cd "$(dirname "$0")/.."
framework=$1 rdir=$2 extra=$3
res=""
for a in target/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || { mkdir "$d"; unzip -qo "$a" -d "$d"; }
  case "$d" in */monitor) out=target/test-classes ;; *) out=target/classes ;; esac
  mkdir -p "$out"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
  [ -d "$d/res" ] && res="$res -S $d/res"
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I "$framework" -J "$rdir" -F target/resources.ap_ --extra-packages "$extra"
mkdir -p target/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > target/test-classes/com/android/tools/test_config.properties
