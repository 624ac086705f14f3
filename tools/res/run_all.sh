#!/bin/sh
# regenerate src/main/res of /work/wt-res from the sources (run from anywhere)
set -e
cd /tmp/res
python3 scan.py >/dev/null
python3 strctx.py >/dev/null
python3 lits.py >/dev/null
python3 analyze.py >/dev/null
python3 names.py >/dev/null
cd /work/wt-res && python3 /tmp/res/gen.py && python3 /tmp/res/genlayouts.py
