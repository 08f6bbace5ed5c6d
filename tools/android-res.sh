#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and links the Android resources with Debian's aapt:
# the app's R plus one R per library package, and target/resources.apk for Robolectric.
# Usage: android-res.sh <target dir> <framework apk> <app package>
set -euo pipefail
target=$1; framework=$2; package=$3
mkdir -p "$target/aars" "$target/classes" "$target/test-classes"
stamp=$( (cat "$target/aars-main.txt" "$target/aars-test.txt"; echo "$framework") | cksum | cut -d' ' -f1)
if [ "$(cat "$target/aars/stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$target/aars" "$target/classes" "$target/test-classes" "$target/resources.apk"
  mkdir -p "$target/aars" "$target/classes" "$target/test-classes"
  for scope in main test; do
    dest=classes; [ $scope = test ] && dest=test-classes
    { tr ':' '\n' < "$target/aars-$scope.txt"; echo; } | while read -r aar; do
      [ -n "$aar" ] || continue
      dir="$target/aars/$scope/$(basename "$aar" .aar)"
      mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/$dest"
      for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/$dest"; done
      if [ -d "$dir/res" ]; then
        # aapt (v1) does not take some aapt2-only forms
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        find "$dir/res" -name '*.xml' \( -path '*layout*' -o -path '*/xml*' \) -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
    done
  done
  echo "$stamp" > "$target/aars/stamp"
fi
# the native library that the MSA OAID SDK stand-in brings (the app loads it by name)
mkdir -p "$target/native"
[ "$target/native/libmsaoaidsec.so" -nt stubs/com/bun/miitmdid/msaoaidsec.c ] ||
  gcc -shared -fPIC -o "$target/native/libmsaoaidsec.so" stubs/com/bun/miitmdid/msaoaidsec.c
# relink only when the app's resources, manifest or assets changed
newest=$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$target/resources.apk" 2>/dev/null | head -1 || true)
if [ -f "$target/resources.apk" ] && [ -z "$newest" ]; then exit 0; fi
order=$({ tr ':' '\n' < "$target/aars-main.txt"; echo; } | while read -r aar; do [ -n "$aar" ] && echo "$target/aars/main/$(basename "$aar" .aar)/res"; done)
args=(); for d in $order; do [ -d "$d" ] && args+=(-S "$d"); done
rm -rf "$target/generated-sources/aapt"; mkdir -p "$target/generated-sources/aapt"
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${args[@]}" -A src/main/assets -m -J "$target/generated-sources/aapt" \
  --output-text-symbols "$target" -F "$target/resources.apk"
# one R per library package, with the app's values
for dir in "$target"/aars/main/*; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$package" ] || continue
  out="$target/generated-sources/aapt/${pkg//.//}"; mkdir -p "$out"
  awk -v pkg="$pkg" 'FNR==NR { v[$2" "$3]=$0; next }
    BEGIN { }
    FNR==1 { print "package " pkg ";\n/* written from the library R.txt with the app values */\npublic final class R {" }
    { key=$2" "$3; cls=$2; if (!(cls in seen)) { if (open) print "  }"; print "  public static final class " cls " {"; seen[cls]=1; open=1 }
      if (key in v) { split(v[key], f, " "); val=v[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val) } else { val = ($1=="int[]") ? "{}" : "0" }
      print "    public static " ($1=="int[]" ? "final int[] " : "final int ") $3 " = " val ";" }
    END { if (open) print "  }"; print "}" }' "$target/R.txt" <(sort -k2,2 -s "$dir/R.txt") > "$out/R.java"
done
