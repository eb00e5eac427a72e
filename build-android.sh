#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the AAR dependencies (their classes into the
# class output folders), compiles the app's resources with every library's resources through
# Debian's aapt into R classes and a resource package, and writes Robolectric's test config.
set -euo pipefail
build=$1
base=$(cd "$(dirname "$0")" && pwd)
work=$build/aar gen=$build/generated-sources/r
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$build/classes" "$build/test-classes/com/android/tools"
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack AAR $1 into $work, its classes into $2; prints the folder
  local dir=$work/$(basename "$1" .aar)
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
  echo "$dir"
}

res_args=() packages=()
IFS=: read -ra runtime < "$build/aars-runtime.txt" || true
for aar in "${runtime[@]}"; do
  dir=$(unpack "$aar" "$build/classes")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -s "$dir/R.txt" ] && packages+=("$pkg")
  if [ -f "$dir/classes.jar" ]; then # packages whose R classes the bytecode names
    while read -r p; do packages+=("$p"); done < <(unzip -p "$dir/classes.jar" 2>/dev/null |
      grep -aoE '([a-z][a-z0-9_]*/)+R\$[a-z]+' | sed 's|/R\$.*||; s|/|.|g' | sort -u)
  fi
  if [ -d "$dir/res" ]; then # aapt 1 rejects some newer XML forms: rewrite the unpacked copy
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
      -e 's|<attr format="[^"]*" (name="android:)|<attr \1|g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res_args+=(-S "$dir/res")
  fi
done
IFS=: read -ra tests < "$build/aars-test.txt" || true
for aar in "${tests[@]}"; do
  [[ " ${runtime[*]} " == *" $aar "* ]] || unpack "$aar" "$build/test-classes" > /dev/null
done

# androidx.cardview's R is kept in src; android's own R comes from the framework.
extra=$(printf '%s\n' "${packages[@]}" | grep -vxE 'androidx\.cardview|android|com\.nornedex\.mediaedit' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -J "$gen" --extra-packages "$extra" -F "$build/resources.ap_"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$build/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.nornedex.mediaedit
EOT
