#!/usr/bin/env bash
# Called by the pom (generate-sources): unpacks each AAR that Maven copied to target/aar/{main,test}
# into the class folders, then runs aapt once over the app's and the libraries' resources. That gives
# R for every package and target/resources.ap_ (resources, manifest and assets) that Robolectric reads
# through test_config.properties. $1: the framework-res.apk to link against.
set -e
mkdir -p target/classes target/test-classes target/generated-sources/aapt target/test-classes/com/android/tools
res='' pkgs=''
for scope in main test; do
  out=target/classes; [ $scope = test ] && out=target/test-classes
  for aar in target/aar/$scope/*.aar; do
    d=${aar%.aar}; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
    for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
    [ $scope = main ] || continue
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$1" \
  -S src/main/res $res -A src/main/assets -J target/generated-sources/aapt -F target/resources.ap_ \
  --extra-packages "${pkgs#:}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  com.evvavex.fairy_tales_carton_kisas_atfal_bedtime_stories_video_free \
  > target/test-classes/com/android/tools/test_config.properties
