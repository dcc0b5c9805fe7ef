#!/bin/bash
# Build step run by Maven at generate-sources: puts the classes of each AAR on the class path
# and makes R (for the app, each AAR with resources and the library R classes the sources import)
# with Debian's aapt.
set -e
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES=() PKGS=()
for f in "$T"/deps/main/*.aar; do
    d="$T/aar/$(basename "$f" .aar)"
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
    case "$(basename "$f")" in androidx.*) continue ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
for f in "$T"/deps/test/*.aar; do
    [ -f "$T/deps/main/$(basename "$f")" ] && continue
    d="$T/aar/test-$(basename "$f" .aar)"
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/test-classes"
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"
PKGS+=(azt.com.aztmobilesslsdk com.example.qrcode com.fenmevo.pdfsignsdk com.oa.im)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$EXTRA"
# Stand-in for the vendor's native key store that azt.com.aztmobilesslsdk loads through JNA
# (stubs/native): built where JNA looks for it on the class path.
case "$(uname -m)" in x86_64|amd64) JNA=linux-x86-64 ;; aarch64|arm64) JNA=linux-aarch64 ;; *) JNA= ;; esac
if [ -n "$JNA" ] && command -v cc >/dev/null; then
    mkdir -p "$T/classes/$JNA"
    cc -shared -fPIC -o "$T/classes/$JNA/libAZTMobileSSL.so" stubs/native/AZTMobileSSL.c
fi
