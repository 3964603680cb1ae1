#!/usr/bin/env bash
# Build helper, run by Maven at generate-sources (see pom.xml):
# 1. jetifies the AARs built against the old support library;
# 2. unpacks every AAR and puts its classes on the main (or test) class path;
# 3. makes R for the app and each library package, and the resources apk Robolectric reads,
#    with Debian's aapt v1.
set -euo pipefail
target="$1"; framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
cd "$target"
rm -rf aars test-aars jetified generated-sources/r merged-assets
mkdir -p aars test-aars jetified generated-sources/r merged-assets classes test-classes tmp

# 1. Jetifier, on the AARs that still name android.support classes.
args=()
for aar in aar-files/*.aar; do
  name="$(basename "$aar")"
  case "$name" in
    com.android.support.*|com.afollestad.*|me.zhanghai.*|com.joanzapata.*|com.birbit.*|com.squareup.picasso.*)
      args+=("$aar" "jetified/$name") ;;
  esac
done
java -cp "jetifier-lib/*" "$base/buildtools/Jetify.java" "${args[@]}"

# 2. Unpack; classes.jar and libs/*.jar go onto the class path.
unpack() { # aar, dest dir, class output dir
  local dir="$2/$(basename "$1" .aar)"
  mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$3"
  done
  return 0
}
for aar in aar-files/*.aar; do
  name="$(basename "$aar")"
  [ -f "jetified/$name" ] && aar="jetified/$name"
  unpack "$aar" aars classes
done
for aar in test-aar-files/*.aar; do
  [ -f "$aar" ] && unpack "$aar" test-aars test-classes
done

# 3. Resources. aapt v1 rejects some aapt2-only syntax in the libraries: rewrite it first.
resdirs=(-S "$base/src/main/res")
packages=()
for dir in aars/*/; do
  dir="${dir%/}"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
      -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g'
    find "$dir/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    resdirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." merged-assets/
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${resdirs[@]}" -A merged-assets -J generated-sources/r -F resources.ap_ --extra-packages "$extra"
