#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven leaves AARs off the class path, so this unpacks the ones
# that dependency:build-classpath listed: the app's into target/classes, the test-only ones into
# target/aar-test-classes. Then aapt compiles the app's and the libraries' resources in one run, so
# every R.java and target/resources.ap_ share their ids, and Robolectric is told where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar/unpacked" "$t/generated-sources/r"
mkdir -p "$t/aar/unpacked" "$t/classes" "$t/aar-test-classes" "$t/generated-sources/r" \
         "$t/generated-test-resources/com/android/tools"

res=(-S src/main/res)
packages=(punjabi.video.status)
n=0
unpack() { # aar, folder for its classes
    n=$((n + 1))
    local d=$t/aar/unpacked/$n
    unzip -qo "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ "$2" = "$t/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
}

IFS=: read -ra main_aars < "$t/aar/main.txt" || true
IFS=: read -ra test_aars < "$t/aar/test.txt" || true
for aar in "${main_aars[@]}"; do unpack "$aar" "$t/classes"; done
for aar in "${test_aars[@]}"; do
    case ":$(cat "$t/aar/main.txt"):" in *":$aar:"*) ;; *) unpack "$aar" "$t/aar-test-classes" ;; esac
done

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com\.facebook\.ads$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.ralsarix.statusapp
EOF
