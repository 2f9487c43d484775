#!/usr/bin/env bash
# Makes R.java (for the app and each AAR's package) and the resource APK with Debian's aapt, and
# puts each AAR's classes on the class path by unpacking them into target/classes.
# Usage: scripts/aapt.sh <build directory>
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
out=$1
aars=$out/aars
work=$out/aar-res
gen=$out/generated-sources/r
apk=$out/resources.ap_
mkdir -p "$out/classes" "$gen"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  # androidx.test:monitor goes on the test class path alone (surefire).
  case "$(basename "$dir")" in monitor) continue ;; esac
  unzip -qo "$dir/classes.jar" -d "$out/classes"
  # Classes some AARs ship beside classes.jar (emoji2's flatbuffer reader).
  for jar in "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
  done
done
if [ -f "$apk" ] && [ -z "$(find "$top/src/main/res" "$top/src/main/AndroidManifest.xml" "$aars" -newer "$apk" -print -quit)" ]; then
  exit 0
fi
rm -rf "$work" && mkdir -p "$work"
resdirs=()
packages=()
for dir in "$aars"/*/; do
  dir=${dir%/}
  name=$(basename "$dir")
  [ "$name" = monitor ] && continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  mkdir -p "$work/$name"
  for d in "$dir"/res/*/; do
    # aapt 1 knows API levels up to the framework's (29): leave out -v30 and later folders.
    case "$(basename "$d")" in *-v3[0-9]*|*-v[4-9][0-9]*) continue ;; esac
    cp -r "$d" "$work/$name/"
  done
  resdirs+=(-S "$work/$name")
done
# Rewrites that aapt 1 needs in newer AAR resources.
find "$work" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr format="[^"]*" name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
  s{<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
'
find "$work" \( -path '*/layout*/*.xml' -o -path '*/drawable*/*.xml' -o -path '*/color*/*.xml' \) -print0 \
  | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$extra" -F "$apk"
