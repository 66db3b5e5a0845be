#!/usr/bin/env bash
# generate-sources step of the app module:
# 1. links the first-commit sources listed in app/sources.txt into target/src (the compile set;
#    a line is a path or glob under src/main/java, a line starting with '-' takes files out again;
#    the copies of generated R, R$*.java, never go in: aapt makes R below);
# 2. runs Debian's aapt on src/main/res and each AAR's res/ (listed by the libs module), which
#    writes R into target/generated-sources/r and the resource table into target/resources.ap_;
# 3. writes the test config through which Robolectric finds those resources and the manifest.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
top=$(dirname "$app")
target=$app/target
java=$top/src/main/java
rm -rf "$target/src" "$target/generated-sources/r"
mkdir -p "$target/src" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
cd "$java"
shopt -s globstar nullglob
declare -A keep=()
while read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -z "$line" ] && continue
  if [[ $line == -* ]]; then
    for f in ${line#-}; do unset "keep[$f]"; done
  else
    for f in $line; do [[ $f == *.java || $f == *.kt ]] && keep[$f]=1; done
  fi
done < "$app/sources.txt"
for f in "${!keep[@]}"; do
  [[ $(basename "$f") == R\$* ]] && continue
  mkdir -p "$target/src/$(dirname "$f")"
  ln -s "$java/$f" "$target/src/$f"
done
echo "compile set: ${#keep[@]} files"

libs=$top/libs/target
res_args=(-S "$top/src/main/res")
while read -r r; do [ -n "$r" ] && res_args+=(-S "$r"); done < "$libs/aar-res.txt"
# the AARs' packages, and the packages whose R the first commit imports from libraries that
# are not served (their resources are merged into the app's, as a library build would do)
pkgs=$( (cat "$libs/aar-packages.txt"; printf '%s\n' com.nd.commonlibrary com.nd.framwork \
  com.m7.imkfsdk com.umeng.umcrash com.amap.api.navi com.noober.background) | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$top/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" -J "$target/generated-sources/r" \
  ${pkgs:+--extra-packages "$pkgs"}
# ButterKnife's Gradle plugin would write R2, the same ids as R (FollowCarActivity reads R2.id)
sed -e 's/public final class R {/public final class R2 {/' "$target/generated-sources/r/com/nd/truck/R.java" \
  > "$target/generated-sources/r/com/nd/truck/R2.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.nd.truck
PROPS
