# Unpacks the AARs that Maven copied, makes R and the resource apk with Debian's aapt, and writes
# Robolectric's test_config.properties. Args: basedir, extra R packages.
set -euo pipefail; shopt -s nullglob
command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] ||
  { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
B=$1; APP_EXTRA=$2; T=$B/target; X=$T/aar-x; GEN=$T/generated-sources/r
rm -rf "$X" "$GEN" "$T/test-aar-classes" "$T/classes"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
for aar in "$T"/test-aars/*.aar; do   # test-only AARs (androidx.test:monitor...): classes only
  [ -f "$T/aars/${aar##*/}" ] && continue
  unzip -q -o "$aar" classes.jar -d "$X/test" && unzip -q -o "$X/test/classes.jar" -d "$T/test-aar-classes"
done
res=(); pkgs=$APP_EXTRA
for aar in "$T"/aars/*.aar; do
  d=$X/$(basename "$aar" .aar); unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -q -o "$j" -d "$T/classes"; done
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res"); pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
  -A "$B/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J "$GEN" -F "$T/resources.apk"
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.apk
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$pkg
P
rm -rf "$T/aars" "$T/test-aars"   # copy-dependencies never prunes: a changed version would leave a stale AAR
