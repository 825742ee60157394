#!/usr/bin/env bash
# Unpacks the AAR dependencies that maven-dependency-plugin copied to target/(test-)aars.
#   main: classes into target/classes, then aapt builds R for the app and each library package
#         with resources, and target/resources.ap_ (the resource package Robolectric reads).
#   test: classes of the test-only AARs into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
if [ "$1" = test ]; then
  mkdir -p $T/test-classes
  for aar in $T/test-aars/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/test-aar/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $T/test-classes; done
  done
  exit 0
fi
FRAMEWORK=$2
mkdir -p $T/classes $T/generated-sources/r
res_args=(-S src/main/res)
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) reads neither aapt2's <id name=""/> nor formats on android: attributes, nor forward @id.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr[^>]*)format="[^"]*"([^>]*name="android:)#\1\2#g' \
      -e 's#(<attr[^>]*name="android:[^"]*")[[:space:]]*format="[^"]*"#\1#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
done
mkdir -p $T/aapt-symbols
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" \
  -J $T/generated-sources/r --output-text-symbols $T/aapt-symbols -F $T/resources.ap_
# One R class per library package, holding that library's symbols with the app's values.
for rtxt in $T/aar/*/R.txt; do
  [ -s "$rtxt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$rtxt")/AndroidManifest.xml" | head -1)
  [ "$pkg" = com.movie.heaven ] && continue
  echo "$pkg $rtxt"
done | sort | awk '{a[$1]=a[$1]" "$2} END {for (p in a) print p a[p]}' | while read -r pkg files; do
  out=$T/generated-sources/r/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  cat $files | sort -u | awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; val[key] = v; next }
    { key = $2 " " $3; if (key in seen) next; seen[key] = 1
      v = (key in val) ? val[key] : ""; if (v == "") { v = $4; for (i = 5; i <= NF; i++) v = v " " $i }
      types[$2] = 1; lines[$2] = lines[$2] "    public static " $1 " " $3 " = " v ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (t in types) print "  public static final class " t " {\n" lines[t] "  }"
          print "}" }' $T/aapt-symbols/R.txt - > "$out"
done
