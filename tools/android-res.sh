#!/usr/bin/env bash
# Android resources and AAR code for a Maven build without the Android SDK.
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# copied every AAR file into target/aars/main/ (compile+runtime scope) and
# target/aars/test/ (test scope only), and the tool jars into target/tools/.
#
#  1. the Kotlin Android Extensions compiler plugin from Maven Central is built
#     for kotlin-compiler-embeddable (com.intellij relocated to
#     org.jetbrains.kotlin.com.intellij); kotlin-maven-plugin runs the plain
#     kotlin-compiler: undo the relocation with jarjar;
#  2. each x.aar is unzipped to x/; AARs named in JETIFY get their classes
#     rewritten from android.support.* to androidx.* (tools/jetify.rules);
#     main AARs: classes.jar (+ libs/*.jar) unzipped into target/classes,
#     res/ folders and package names collected; test AARs
#     (androidx.test:monitor ... from Robolectric): classes into
#     target/test-classes;
#  3. Debian's aapt links src/main/res (+ src/main/assets) and the AARs' res
#     against the API-29 framework-res.apk: R.java for the app and for every
#     AAR package that has an R.txt (target/generated-sources/r), and
#     target/resources.ap_, the binary resource table Robolectric loads
#     (named in src/test/resources/com/android/tools/test_config.properties).
#
# usage: android-res.sh <project basedir> <build directory> [jetify=artifactId,...] [rpackages=pkg,...] [r2packages=pkg,...]
#   jetify:    AARs (by artifactId) whose classes use android.support.* (tools/jetify.rules)
#   rpackages: more packages to give an R class (library modules whose R the code imports)
#   r2packages: packages that also get an R2 class (ButterKnife), a copy of their R
set -euo pipefail

BASE=${1:?basedir}
OUT=${2:?build directory}
JETIFY=
RPACKAGES=
R2PACKAGES=
for arg in "${@:3}"; do
  case $arg in
    jetify=*) JETIFY=${arg#jetify=} ;;
    rpackages=*) RPACKAGES=${arg#rpackages=} ;;
    r2packages=*) R2PACKAGES=${arg#r2packages=} ;;
  esac
done
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
TOOLS=$OUT/tools
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

jarjar() { # rules in out
  java -cp "$TOOLS/jarjar/*" org.pantsbuild.jarjar.Main process "$1" "$2" "$3"
}

# 1. Kotlin Android Extensions, unrelocated
if [ -f "$TOOLS/kotlin-android-extensions-embeddable.jar" ]; then
  rules=$(mktemp)
  echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > "$rules"
  jarjar "$rules" "$TOOLS/kotlin-android-extensions-embeddable.jar" "$TOOLS/kotlin-android-extensions.jar"
  rm -f "$rules"
fi

# 2. AARs. target/aars/<scope>/x.aar -> target/aars/<scope>/x/
explode() {
  local f dir name
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    dir=${f%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$f" -d "$dir"
    name=$(basename "$dir")                             # artifactId-version
    for j in ${JETIFY//,/ }; do
      if [[ $name == "$j"-[0-9]* ]] && [ -f "$dir/classes.jar" ]; then
        jarjar "$BASE/tools/jetify.rules" "$dir/classes.jar" "$dir/classes-jetified.jar"
        mv "$dir/classes-jetified.jar" "$dir/classes.jar"
        echo "android-res.sh: jetified $name"
      fi
    done
  done
}

# aapt (v1) refuses what aapt2 lets by: a format on a framework attribute named
# in a <declare-styleable> (constraintlayout 2.0.x: <attr format="float"
# name="android:alpha"/>, "Attribute android:alpha has already been defined").
# The format of android:* attributes comes from the framework anyway: drop it.
sanitize_res() {
  local f
  for f in "$1"/values*/*.xml; do
    [ -f "$f" ] || continue
    grep -q 'name="android:[^"]*" format=\|format="[^"]*" name="android:' "$f" || continue
    sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g;
               s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' "$f"
  done
}

# an AAR's code into a class folder (the jars' own manifests are dropped)
unpack_code() {
  local aar=$1 dest=$2 jar
  for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}

mkdir -p "$OUT/classes" "$OUT/test-classes"
res_args=(-S "$APP_RES")
packages=()

if [ -d "$OUT/aars/main" ]; then
  explode "$OUT/aars/main"
  for aar in "$OUT"/aars/main/*/; do
    aar=${aar%/}
    unpack_code "$aar" "$OUT/classes"
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
      sanitize_res "$aar/res"
      res_args+=(-S "$aar/res")
    fi
    # an R class for every AAR whose R.txt lists resources (its own or its dependencies')
    if [ -s "$aar/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
fi
if [ -d "$OUT/aars/test" ]; then
  explode "$OUT/aars/test"
  for aar in "$OUT"/aars/test/*/; do
    unpack_code "${aar%/}" "$OUT/test-classes"
  done
fi

# 3. aapt
for p in ${RPACKAGES//,/ }; do packages+=("$p"); done
extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
assets=()
[ -d "$APP_ASSETS" ] && assets=(-A "$APP_ASSETS")

GEN=$OUT/generated-sources/r
rm -rf "$GEN" && mkdir -p "$GEN"
# the first -S wins; --auto-add-overlay lets the AAR folders add new resources
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  "${extra[@]}" -J "$GEN" -F "$OUT/resources.ap_"
# ButterKnife's R2: the same constants under another name, for annotation values
for p in ${R2PACKAGES//,/ }; do
  dir=$GEN/${p//.//}
  sed 's/\bclass R\b/class R2/; s/\bprivate R()/private R2()/' "$dir/R.java" > "$dir/R2.java"
done
echo "android-res.sh: $(( ${#res_args[@]} / 2 )) res folders, ${#packages[@]} library R packages -> $OUT/resources.ap_"
