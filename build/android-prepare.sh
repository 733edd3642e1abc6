#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources). Does what AGP would do for us:
#   1. unpack every AAR listed (in class-path order) by maven-dependency-plugin:build-classpath,
#   2. put each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it into
#      target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor),
#   3. run Debian's aapt (v1) over the app's res + every AAR's res -> app R.java + resources.ap_
#      (AAR res is used as shipped),
#   4. write each library's R.java (symbols from its R.txt, values from the app's table),
#   5. write com/android/tools/test_config.properties for Robolectric (binary resources mode).
# Needs: aapt, android-framework-res (apt-get install -y aapt android-framework-res unzip).
# Usage: android-prepare.sh <project basedir> <build dir> <framework-res.apk>
set -euo pipefail

basedir=$1
build=$2
framework=${3:-/usr/share/android-framework-res/framework-res.apk}

manifest=$basedir/src/main/AndroidManifest.xml
appres=$basedir/src/main/res
appassets=$basedir/src/main/assets
work=$build/android
gen=$build/generated-sources/aapt
testcfg=$build/generated-test-resources/android/com/android/tools
classes=$build/classes
testclasses=$build/test-classes

command -v aapt >/dev/null || { echo "aapt not found: run 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: run 'apt-get install -y android-framework-res'" >&2; exit 1; }

extract() { # zip dest [unzip args...]  (unzip when present, else the JDK's jar tool)
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -q -o "$zip" -d "$dest" "$@"
  else
    (cd "$dest" && jar xf "$zip")
  fi
}

read_list() { # file with a ':'-separated class path -> one path per line
  [ -s "$1" ] || return 0
  { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'   # (the file has no trailing newline)
}

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

rm -rf "$work/aar" "$gen" "$work/assets"
mkdir -p "$work/aar" "$gen" "$testcfg" "$classes" "$testclasses" "$work/assets"

app_package=$(manifest_package "$manifest")
res_args=(-S "$appres")
lib_r=()   # "package|path/to/R.txt" for every AAR with symbols
unpack_all() { # list-file classes-dir name-prefix
  local aar name dir i=0
  while IFS= read -r aar; do
    i=$((i + 1))
    name=$(printf '%s%03d-%s' "$3" "$i" "$(basename "$aar" .aar)")
    dir=$work/aar/$name
    extract "$aar" "$dir"
    if [ -f "$dir/classes.jar" ]; then extract "$dir/classes.jar" "$2"; fi
    for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then extract "$j" "$2"; fi; done
    rm -f "$2/META-INF/MANIFEST.MF"
    echo "$dir"
  done < <(read_list "$1")
}

# main AARs: classes -> target/classes, res -> aapt
while IFS= read -r dir; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then cp -rn "$dir/assets/." "$work/assets/"; fi
  # a library gets its own R class only if it has symbols (R.txt non-empty)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then lib_r+=("$pkg|$dir/R.txt"); fi
  fi
done < <(unpack_all "$work/aars-main.txt" "$classes" "")

# test-only AARs (androidx.test:monitor ...): classes -> target/test-classes
unpack_all "$work/aars-test.txt" "$testclasses" "test-" > /dev/null

if [ -d "$appassets" ]; then cp -r "$appassets/." "$work/assets/"; fi   # app assets win
asset_args=()
if [ -n "$(ls -A "$work/assets")" ]; then asset_args=(-A "$work/assets"); fi

# -S order = precedence: app first, then AARs in Maven class-path order.
# --auto-add-overlay: resources that exist only in later -S dirs are added (not just overridden).
# Only the app's R.java comes from aapt (final constants); library R classes are written below.
aapt package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$manifest" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" \
  --output-text-symbols "$work" \
  -F "$work/resources.ap_"

# Library R classes, as AGP makes them: each library package gets the symbols its AAR's R.txt lists
# (its own + its dependencies'), with the final values aapt gave them in the app ($work/R.txt).
# (aapt's --extra-packages would do it too, but copies the WHOLE table into every package:
#  28 x 2.5 MB of R.java for the first prototype, ~4x the compile time.)
gen_lib_r() { # package R.txt...
  local pkg=$1; shift
  local out="$gen/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR {                                   # the app symbol table (aapt --output-text-symbols)
      if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[$2 " " $3] = v } else val[$2 " " $3] = $4
      next
    }
    ($2 " " $3) in seen { next }
    {
      key = $2 " " $3; seen[key] = 1
      if (!(key in val)) { missing++; next }
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "        public static final " $1 " " $3 " = " val[key] ";\n"
    }
    END {
      print "/* generated by build/android-prepare.sh from the AAR R.txt files */"
      print "package " pkg ";\n\npublic final class R {\n    private R() {}"
      for (i = 1; i <= n; i++) { t = order[i]; print "    public static final class " t " {\n        private " t "() {}"; printf "%s", body[t]; print "    }" }
      print "}"
      # symbols of older dependency versions the AAR was built against; AGP drops them too
      if (missing) printf "note: %s: %d R.txt symbols not in the app table, skipped\n", pkg, missing > "/dev/stderr"
    }' "$work/R.txt" "$@" > "$out"
}
for pkg in $(printf '%s\n' "${lib_r[@]}" | cut -d'|' -f1 | sort -u); do
  gen_lib_r "$pkg" $(printf '%s\n' "${lib_r[@]}" | awk -F'|' -v p="$pkg" '$1 == p { print $2 }')
done

cat > "$testcfg/test_config.properties" <<EOF
# read by Robolectric (org.robolectric.internal.DefaultManifestFactory)
android_merged_manifest=$manifest
android_resource_apk=$work/resources.ap_
android_custom_package=$app_package
EOF
echo "android-prepare: $(ls "$work/aar" | wc -l) AARs, $(( ${#res_args[@]} / 2 )) res dirs, R for $app_package + $(printf '%s\n' "${lib_r[@]}" | cut -d'|' -f1 | sort -u | wc -l) library packages"
