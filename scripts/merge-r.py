#!/usr/bin/env python3
"""Joins the first commit's own R.java files to the R that aapt made for the same package: each
nested class of the tree's R that aapt's R lacks (R.Styleable, R.StyleableIds) is copied in.
Usage: merge-r.py <src/main/java> <generated R root>"""
import os, re, sys

tree, gen = sys.argv[1], sys.argv[2]


def nested_classes(text):
    """(name, source) of each class nested one level in the file's top class."""
    out, depth, i = [], 0, 0
    for m in re.finditer(r"[{}]|public static final class (\w+)", text):
        if m.group(0) == "{":
            depth += 1
        elif m.group(0) == "}":
            depth -= 1
            if out and depth == 1 and out[-1][2] is None:
                name, start, _ = out[-1]
                out[-1] = (name, start, m.end())
        elif depth == 1:
            out.append((m.group(1), m.start(), None))
    return [(name, text[start:end]) for name, start, end in out if end]


for root, _, files in os.walk(tree):
    if "R.java" not in files:
        continue
    rel = os.path.relpath(root, tree)
    target = os.path.join(gen, rel, "R.java")
    if not os.path.exists(target):
        continue
    made = open(target, encoding="utf-8").read()
    have = set(re.findall(r"public static final class (\w+)", made))
    extra = [src for name, src in nested_classes(open(os.path.join(root, "R.java"), encoding="utf-8").read())
             if name not in have]
    if extra:
        cut = made.rstrip().rfind("}")
        open(target, "w", encoding="utf-8").write(made[:cut] + "\n".join(extra) + "\n}\n")
