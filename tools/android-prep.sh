#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources). Args: <basedir> <build dir>
# 1. unzips every AAR that maven-dependency-plugin copied to target/aar/{main,all}
# 2. puts each AAR's classes.jar (and libs/*.jar) contents into target/classes (main) or
#    target/test-classes (test), so javac, kotlinc and surefire see them
# 3. runs aapt over src/main/res + every AAR's res: R.java for the app and every AAR package,
#    and the resource APK that Robolectric loads (target/resources.ap_)
set -euo pipefail
BASE=$1; T=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

jarx() { # the classes of jar $1 into dir $2, without META-INF (unzip says 11 when there is none)
  unzip -q -o "$1" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]
}
unpack() { # $1 = the .aar, $2 = where its classes go
  local f=$1 out=$2 n d j
  n=$(basename "$f" .aar); d="$T/aar-unpacked/$n"
  rm -rf "$d"; mkdir -p "$d" "$out"
  unzip -q -o "$f" -d "$d"
  jarx "$d/classes.jar" "$out"
  for j in "$d"/libs/*.jar; do if [ -e "$j" ]; then jarx "$j" "$out"; fi; done
}
rm -rf "$T/aar-unpacked"; mkdir -p "$T/aar-unpacked"
: > "$T/aar-unpacked/main.lst"
# aar/main: AARs of scope compile and runtime; aar/all: those and the test-scope ones
for f in "$T"/aar/main/*.aar; do
  [ -e "$f" ] || continue
  unpack "$f" "$T/classes"; basename "$f" .aar >> "$T/aar-unpacked/main.lst"
done
for f in "$T"/aar/all/*.aar; do
  [ -e "$f" ] || continue
  if [ ! -e "$T/aar/main/$(basename "$f")" ]; then unpack "$f" "$T/test-classes"; fi
done

# resource dirs: the app's first (it wins), then the libraries'
RES=(-S "$BASE/src/main/res")
PKGS=()
while read -r n; do
  d="$T/aar-unpacked/$n"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R class only for AARs that had one (R.txt lists its symbols); the others' code uses none
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then PKGS+=("$p"); fi
done < "$T/aar-unpacked/main.lst"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
