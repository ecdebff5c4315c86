#!/bin/sh
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs copied by
# maven-dependency-plugin, generates R.java and the resource APK with aapt, writes Robolectric's
# test_config.properties and makes the backend stand-in's TLS key.
set -e
BASE="$1"
T="$BASE/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes" "$T/generated-sources/r" "$T/android" \
    "$T/generated-test-config/com/android/tools" "$T/android/assets"

unpack() { # $1 = aar folder, $2 = where its classes go
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$T/aar/$(basename "$aar" .aar)"
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        [ -f "$dir/classes.jar" ] && (cd "$2" && jar xf "$dir/classes.jar")
        for lib in "$dir"/libs/*.jar; do
            [ -e "$lib" ] && (cd "$2" && jar xf "$lib")
        done
        rm -rf "$2/META-INF"
    done
}
unpack "$T/aar-files" "$T/classes"
unpack "$T/aar-test-files" "$T/test-aar-classes"

RES_ARGS=""
PACKAGES=""
for dir in "$T"/aar/*/; do
    case "$(basename "$dir")" in *test*|*monitor*|*espresso*) ;; *)
        [ -d "$dir/res" ] && RES_ARGS="$RES_ARGS -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && [ -d "$dir/res" ] && PACKAGES="$PACKAGES:$pkg"
    esac
done
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
    -S "$BASE/src/main/res" $RES_ARGS -J "$T/generated-sources/r" \
    --extra-packages "${PACKAGES#:}" -F "$T/android/resources.ap_"

cat > "$T/generated-test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_merged_assets=$T/android/assets
android_custom_package=com.lorridor
PROPS

mkdir -p "$T/stub-tls"
[ -f "$T/stub-tls/stub.jks" ] || keytool -genkeypair -keyalg RSA -keysize 2048 -alias stub \
    -dname CN=upload.avatar-service.example \
    -ext SAN=dns:upload.avatar-service.example,dns:api.shopapp.example,dns:devapi.example \
    -keystore "$T/stub-tls/stub.jks" -storepass changeit -keypass changeit -validity 3650 >/dev/null 2>&1
