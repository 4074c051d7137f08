#!/bin/bash
# Build step (run by the pom): unpacks the AndroidX AARs given as arguments, puts their classes in
# target/classes, and runs aapt over the app's and their resources, giving R.java in target/r and
# target/resources.ap_ for Robolectric. Also makes the translation stand-in's keystore.
set -e
cd "$(dirname "$0")"
pass=$1; shift
rm -rf target/aar target/r
mkdir -p target/aar target/r target/classes
res=() packages=()
for aar in "$@"; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
  if [ -d "$dir/res" ]; then
    # aapt 1 takes <item type="id"/> but not <id/>.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' {} +
    res+=(-S "$dir/res")
  fi
  [ ! -s "$dir/R.txt" ] || packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -J target/r -F target/resources.ap_
[ -f target/translate.p12 ] || keytool -genkeypair -storetype PKCS12 -keystore target/translate.p12 \
  -storepass "$pass" -alias translate -keyalg RSA -validity 3650 -dname CN=translate.googleapis.com \
  -ext SAN=dns:translate.googleapis.com 2>/dev/null
