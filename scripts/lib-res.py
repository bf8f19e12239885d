#!/usr/bin/env python3
"""Copies each unpacked AAR's res/ to <out>/<aar>/res in a form Debian's aapt 10 reads:
<id name="x"/> becomes <item type="id" name="x"/>, an attr named twice in one
declare-styleable keeps its first entry, android: attrs lose the format they may not redefine,
and layouts declare the ids they name ahead of their definition (@id/ becomes @+id/). Usage: lib-res.py <aars dir> <out dir>"""
import os, re, shutil, sys

aars, out = sys.argv[1], sys.argv[2]
shutil.rmtree(out, ignore_errors=True)
for aar in sorted(os.listdir(aars)):
    src = os.path.join(aars, aar, "res")
    if not os.path.isdir(src):
        continue
    dst = os.path.join(out, aar, "res")
    shutil.copytree(src, dst)
    for folder in os.listdir(dst):
        if folder.startswith("layout"):
            for name in os.listdir(os.path.join(dst, folder)):
                path = os.path.join(dst, folder, name)
                text = open(path, encoding="utf-8").read()
                open(path, "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(dst, folder)):
            path = os.path.join(dst, folder, name)
            text = open(path, encoding="utf-8").read()
            fixed = re.sub(r"<id name=", '<item type="id" name=', text)
            fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)

            def dedupe(match):
                seen, kept = set(), []
                for line in match.group(0).split("\n"):
                    attr = re.match(r'\s*<attr name="([^"]+)"\s*/>', line)
                    if attr and attr.group(1) in seen:
                        continue
                    if attr:
                        seen.add(attr.group(1))
                    kept.append(line)
                return "\n".join(kept)

            fixed = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, fixed, flags=re.S)
            if fixed != text:
                open(path, "w", encoding="utf-8").write(fixed)
