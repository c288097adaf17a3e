#!/bin/bash
# Run by the build (generate-sources): unpacks the AARs that copy-dependencies put in target/dependency,
# then aapt makes R.java and the binary resources that Robolectric loads.
set -e
cd target
res=()
for aar in dependency/*/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case $aar in dependency/test/*) out=test-classes ;; *) out=classes ;; esac
  mkdir -p $out && unzip -qo "$dir/classes.jar" -d $out
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat -J generated-sources/r -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
