#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): unpacks the AAR dependencies' classes,
# links the app's and the AARs' resources with aapt2 into one resource APK, generates R for the
# app package and every package that the code imports R from, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.torderio.china.ecollege
# module packages of the original program whose R the code imports (one R, the same ids)
APP_R_PACKAGES="com.mk.module.dashboard com.mk.live com.mk.componentpublish com.torderio.elearning com.teltator.photoselector com.mk.tuikit com.tencent.qcloud.tim.uikit mk.download com.salesforce.androidsdk com.hp.torderio com.teltator.pulltorefresh com.hp.jslib"

mkdir -p $T/classes $T/test-classes $T/aapt/flat $T/generated-sources/r
unpack() { # aar list file, destination
  local list=$1 dest=$2
  [ -s "$list" ] || return 0
  tr ':' '\n' < "$list" | while read -r aar; do
    [ -n "$aar" ] || continue
    local name; name=$(basename "$aar" .aar)
    local mark="$T/aapt/unpacked-$(basename "$dest")-$name"
    [ -f "$mark" ] && continue
    local tmp; tmp=$(mktemp -d)
    unzip -qo "$aar" -d "$tmp"
    [ -f "$tmp/classes.jar" ] && unzip -qo "$tmp/classes.jar" -d "$dest" -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; done
    rm -rf "$tmp"; touch "$mark"
  done
}
unpack $T/aar-main.txt $T/classes
# test-only AARs: the main ones are on the test class path already (target/classes), where the build may
# have changed them (build/arouter.sh registers the routes in ARouter's LogisticsCenter)
tr ':' '\n' < $T/aar-test.txt | grep -vxFf <(tr ':' '\n' < $T/aar-main.txt) | paste -sd: > $T/aar-test-only.txt || true
unpack $T/aar-test-only.txt $T/test-classes

# compile each AAR's res once, and the app's res each build
LIBS=() ; PKGS=""
for aar in $(tr ':' '\n' < $T/aar-main.txt); do
  name=$(basename "$aar" .aar)
  flat=$T/aapt/flat/$name.zip
  manifest=$(unzip -p "$aar" AndroidManifest.xml)
  pkg=$(grep -o 'package="[^"]*"' <<< "$manifest" | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
  entries=$(unzip -Z1 "$aar")
  grep -q '^res/.\+/.' <<< "$entries" || continue
  if [ ! -f "$flat" ]; then
    tmp=$(mktemp -d); unzip -qo "$aar" 'res/*' -d "$tmp"
    "$AAPT2" compile --dir "$tmp/res" -o "$flat"
    rm -rf "$tmp"
  fi
  LIBS+=(-R "$flat")
done
rm -f $T/aapt/app.zip
"$AAPT2" compile --dir src/main/res -o $T/aapt/app.zip
for p in $APP_R_PACKAGES; do PKGS="$PKGS:$p"; done
PKGS=${PKGS#:}

rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
STABLE=()
[ -f build/stable-ids.txt ] && STABLE=(--stable-ids build/stable-ids.txt)
"$AAPT2" link --auto-add-overlay --no-version-vectors -I "$FRAMEWORK" \
  --manifest src/main/AndroidManifest.xml "${LIBS[@]}" -R $T/aapt/app.zip -A src/main/assets \
  "${STABLE[@]}" --java $T/generated-sources/r --extra-packages "$PKGS" -o $T/resources.ap_
# com.mk.push keeps its own hand-written R (numeric ids pinned by build/stable-ids.txt)
rm -rf $T/generated-sources/r/com/mk/push
# drop the javadoc comments from the generated R files (javac is much faster without them)
find $T/generated-sources/r -name R.java -exec sed -i -e '/^ *\/\*\*/,/\*\/ *$/d' {} +

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
CFG
