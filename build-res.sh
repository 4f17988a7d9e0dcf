#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the class
# path (target/classes), and links the app's resources with theirs by Debian's aapt into
# target/resources.ap_, which Robolectric loads. The committed R.java is the app's R; the libraries'
# R classes are compiled from aapt's output.
set -euo pipefail
out=target/aar
gen=target/generated-sources/r
mkdir -p target/classes "$gen"
res=() packages=()
for aar in "$out"/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes -x 'META-INF/*'
  done
  if [ -d "$dir/res" ]; then
    # aapt1 does not read the <id name=".."/> shorthand.
    find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -F target/resources.ap_ -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm "$gen/com/welrovio/ota/R.java"
javac -nowarn -d target/classes $(find "$gen" -name R.java)
