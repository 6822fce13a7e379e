#!/usr/bin/env bash
# The sources the build compiles: src/main/java as a tree of links, less the files (or folders)
# that README.md holds out of the build. That list stands between the two held-out markers of
# the README, one path in backticks a line, each with its reason.
#
# usage: sources.sh <project basedir> <output folder>
set -euo pipefail
BASE=${1:?basedir}
OUT=${2:?output folder}

rm -rf "$OUT" && mkdir -p "$(dirname "$OUT")"
cp -as "$BASE/src/main/java" "$OUT"
held=0
while IFS= read -r path; do
  rel=${path#src/main/java/}
  if [ -e "$OUT/$rel" ] || [ -L "$OUT/$rel" ]; then
    rm -rf "${OUT:?}/$rel"
    held=$((held + 1))
  else
    echo "sources.sh: held-out path not found: $path" >&2
    exit 1
  fi
done < <(sed -n '/<!-- held-out: begin -->/,/<!-- held-out: end -->/p' "$BASE/README.md" \
           | grep -o '^- `src/main/java/[^`]*`' | sed 's/^- `//; s/`$//')
echo "sources.sh: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files, $held held-out entries"
