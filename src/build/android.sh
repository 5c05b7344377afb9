#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar/<scope>.
# Unpacks each AAR's classes onto the class path, mends the aapt2 syntax in its res/ that Debian's aapt 10
# rejects, links every res/ with aapt into target/resources.ap_ and the app's R, gives each library
# package an R of its own, and writes the file through which Robolectric finds the resources.
set -euo pipefail
app=com.zalrilia.missingkidsvacination
out=target
gen=$out/generated-sources/r
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$gen"
res_args=()
packages=()
for aar in "$out"/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=$out/aar-unpacked/$(basename "$aar" .aar)
    classes=$out/classes
    [ "$scope" = test ] && classes=$out/test-classes
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    [ "$scope" = test ] && continue
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
            -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
            -e '/<declare-styleable/,/<\/declare-styleable>/ s|(<attr name="android:[^"]*")\s+format="[^"]*"|\1|g' \
            -e '/<declare-styleable/,/<\/declare-styleable>/ s|<attr format="[^"]*" (name="android:)|<attr \1|g' {} +
        find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
        res_args+=(-S "$dir/res")
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/resources.ap_"

# Library code reads its own R: each library package gets one whose classes extend the app's.
app_r=$gen/${app//.//}/R.java
sed -i -E 's/public static final class/public static class/' "$app_r"
types=$(sed -n -E 's/.*public static class ([a-z_]+) \{.*/\1/p' "$app_r")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
    [ "$pkg" = "$app" ] && continue
    mkdir -p "$gen/${pkg//.//}"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for t in $types; do echo "    public static class $t extends $app.R.$t {}"; done
        echo "}"
    } > "$gen/${pkg//.//}/R.java"
done

root=$(pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$out/resources.ap_
android_custom_package=$app
EOF
