#!/usr/bin/env bash
# Unzips each AAR's classes (and its libs/*.jar) into this module's target/classes, and lists
# each AAR's res/ folder and manifest package for aapt (target/aar-res.txt, target/aar-packages.txt).
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes aar-x
: > aar-res.txt
: > aar-packages.txt
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    echo "$PWD/$dir/res" >> aar-res.txt
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> aar-packages.txt
  fi
done
rm -rf classes/META-INF/MANIFEST.MF classes/META-INF/*.SF classes/META-INF/*.RSA
