#!/bin/bash
# unpack AAR classes into target/classes, fix library res for aapt v1, link resources
set -e
T=target; mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/aapt
S=(); P=()
for f in $T/aar/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n/; rm -rf $d; mkdir -p $d; (cd $d && unzip -q -o ../$n.aar)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o ../../$d/classes.jar -x 'META-INF/MANIFEST.MF' || true)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    rm -rf $T/aar-res/$n; cp -r $d/res $T/aar-res/$n
    find $T/aar-res/$n -path '*values*' -name '*.xml' -exec sed -i -E 's/<id name=("[^"]*")\/>/<item type="id" name=\1\/>/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/<attr name="android:lStar"\/>/<attr name="lStar" format="float"\/>/g' {} +
    find $T/aar-res/$n -name '*.xml' ! -path '*values*' -exec sed -i -E 's/"@id\//"@+id\//g; s/ android:lStar="[^"]*"//g' {} +
    S+=(-S $T/aar-res/$n); P+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
  fi
done
# the R packages the code imports beside the manifest package
P+=(com.quavotix.appupdate.update com.privedor.appupdate.update com.privedor.appupdate pk.dradenor.anrspy)
EXTRA=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/aapt -F $T/resources.ap_ --extra-packages $EXTRA
find $T/generated-sources/aapt -name R.java -exec sed -i -E 's/public static int ColorStateListItem_lStar = ([0-9]+);/&\n        public static int ColorStateListItem_android_lStar = \1;/' {} +
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.quavotix.appupdate.updateappslist
P
