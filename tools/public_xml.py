#!/usr/bin/env python3
"""Writes OUT/values/public.xml: every resource in src/main/res that the first commit's
hand-written R files (R.java, R$id.java, R$drawable.java) name keeps the value they give it
(an id that only a layout's @+id declares is declared here too, as aapt wants for a public id).
values/pinned.xml in src/main/res pins the other numbers written in the code.
Usage: public_xml.py OUT"""
import os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, 'src/main/java/com/quaverex/wxb')
RES = os.path.join(ROOT, 'src/main/res')
FIELD = re.compile(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)')

def pinned():
    values = {}
    text = open(os.path.join(JAVA, 'R.java'), encoding='utf-8').read()
    for m in re.finditer(r'class\s+(\w+)\s*\{(.*?)\}', text, re.S):
        for f in FIELD.finditer(m.group(2)):
            values[(m.group(1), f.group(1))] = int(f.group(2), 0)
    for kind in ('id', 'drawable'):
        text = open(os.path.join(JAVA, 'R$%s.java' % kind), encoding='utf-8').read()
        for f in FIELD.finditer(text):
            values[(kind, f.group(1))] = int(f.group(2), 0)
    return values

VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'integer': 'integer', 'bool': 'bool', 'string-array': 'array', 'array': 'array',
              'integer-array': 'array', 'attr': 'attr', 'plurals': 'plurals'}

def existing():
    found = set()
    if not os.path.isdir(RES):
        return found
    for d in os.listdir(RES):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(RES, d)):
            path = os.path.join(RES, d, f)
            text = open(path, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
            if kind == 'values':
                for m in re.finditer(r'<(\w[\w-]*)\s+(?:[^>]*?\s)?name="([^"]+)"([^>]*)>', text):
                    tag, name = m.group(1), m.group(2)
                    if tag == 'item':
                        t = re.search(r'type="(\w+)"', m.group(0))
                        if t:
                            found.add((t.group(1), name))
                    elif tag in VALUE_TAGS:
                        found.add((VALUE_TAGS[tag], name.replace('.', '_')))
            else:
                found.add((kind, f.split('.')[0]))
            for m in re.finditer(r'@\+id/(\w+)', text):
                found.add(('id', m.group(1)))
    return found

def main():
    out = os.path.join(sys.argv[1], 'values')
    os.makedirs(out, exist_ok=True)
    names = {}
    if os.path.isdir(RES):
        for d in os.listdir(RES):
            if d.startswith('values'):
                for f in os.listdir(os.path.join(RES, d)):
                    text = open(os.path.join(RES, d, f), encoding='utf-8').read()
                    for m in re.finditer(r'<style\s+name="([^"]+)"', text):
                        names[m.group(1).replace('.', '_')] = m.group(1)
    have = existing()
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for (kind, name), value in sorted(pinned().items(), key=lambda kv: kv[1]):
        if (kind, name) in have:
            real = names.get(name, name) if kind == 'style' else name
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, real, value))
            if kind == 'id':
                lines.append('    <item type="id" name="%s"/>' % name)
    lines.append('</resources>')
    open(os.path.join(out, 'public.xml'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')

main()
