#!/usr/bin/env python3
"""Flatten the dependency graph of Android libraries the way the usual Android build resolves it.

Many AAR POMs name their AAR dependencies without <type>aar</type> (Maven then
asks for a .jar that does not exist), and Maven takes the nearest version where
the usual Android build takes the highest. Give this script the libraries' coordinates; it walks
their POMs (fetched with Maven, one Maven run per level of the graph), takes the
highest version of each artifact, reads each one's <packaging> to tell aar from
jar, and prints <dependency> entries, each with an exclusion of everything, to
paste into the pom in place of the libraries: Maven then resolves nothing on its
own and every class path entry is named.

usage: tools/aar-closure.py [--write pom.xml] [g:a:v ...] [--skip g:a ...]
       (no coordinates: read them from tools/android-deps.txt, one a line, # comments;
        --write: replace the block between the BEGIN/END runtime libraries markers)
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET
from itertools import zip_longest

REPO = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'


def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r'[.-]', v)]


def newer(a, b):
    for x, y in zip_longest(vkey(a), vkey(b), fillvalue=0):
        if x == y:
            continue
        if isinstance(x, int) and isinstance(y, int):
            return x > y
        return str(x) > str(y)
    return False


def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch(gavs):
    """Download the POMs of gavs (and their parents) with one Maven run."""
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not missing:
        return
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
        f'</exclusion></exclusions></dependency>' for g, a, v in missing)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, 'pom.xml'), 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>x</groupId><artifactId>closure</artifactId><version>1</version>'
                    f'<dependencies>{deps}</dependencies></project>')
        subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'),
                        'dependency:resolve', '-Dmdep.includeParents=true'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def read(g, a, v, depth=0):
    """(packaging, [(g, a, v, scope, optional)]) of a POM, parents and ${} resolved."""
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch([(g, a, v)])
    if not os.path.exists(p):
        return None, []
    root = ET.parse(p).getroot()
    props = {'project.version': v, 'version': v, 'project.groupId': g, 'pom.version': v}
    managed = {}
    parent = root.find(NS + 'parent')
    if parent is not None and depth < 5:
        pg, pa, pv = text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version')
        props['project.parent.version'] = pv
        pp = pom_path(pg, pa, pv)
        if not os.path.exists(pp):
            fetch([(pg, pa, pv)])
        if os.path.exists(pp):
            proot = ET.parse(pp).getroot()
            for pr in proot.iter(NS + 'properties'):
                for c in pr:
                    props.setdefault(c.tag.replace(NS, ''), (c.text or '').strip())
            for d in proot.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
                managed[(text(d, 'groupId'), text(d, 'artifactId'))] = text(d, 'version')
    for pr in root.findall(NS + 'properties'):
        for c in pr:
            props[c.tag.replace(NS, '')] = (c.text or '').strip()

    def sub(s):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')

    packaging = text(root, 'packaging') or 'jar'
    out = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        dg, da = sub(text(d, 'groupId')), sub(text(d, 'artifactId'))
        dv = sub(text(d, 'version')) or sub(managed.get((dg, da)))
        scope = text(d, 'scope') or 'compile'
        optional = (text(d, 'optional') or 'false') == 'true'
        out.append((dg, da, dv, scope, optional))
    return packaging, out


def main(argv):
    lines = []
    skip = set()
    roots = []
    it = iter(argv)
    for x in it:
        if x == '--skip':
            skip.add(next(it))
        else:
            roots.append(tuple(x.split(':')[:3]))
    cache = {}

    def deps_of(g, a, v):
        if (g, a, v) not in cache:
            cache[(g, a, v)] = read(g, a, v)
        return cache[(g, a, v)]

    # As the usual Android build does: each artifact at the highest version asked for by the versions
    # actually selected; edges of evicted versions do not count. Iterate to a fixpoint.
    best = {}
    for g, a, v in roots:
        if (g, a) not in best or newer(v, best[(g, a)]):
            best[(g, a)] = v
    while True:
        root_gas = {(g, a) for g, a, _ in roots}
        asked = {ga: v for ga, v in best.items() if ga in root_gas}
        via = {}
        seen, level = set(), list(asked)
        while level:
            fetch([(g, a, best.get((g, a), asked[(g, a)])) for g, a in level])
            nxt = []
            for g, a in level:
                if (g, a) in seen:
                    continue
                seen.add((g, a))
                v = best.get((g, a), asked[(g, a)])
                for dg, da, dv, scope, optional in deps_of(g, a, v)[1]:
                    if scope not in ('compile', 'runtime') or optional or f'{dg}:{da}' in skip:
                        continue
                    if dv and dv.startswith('['):
                        dv = dv.strip('[]()').split(',')[0]
                    if not dv or '$' in dv:
                        lines.append(f'<!-- no version for {dg}:{da} (from {g}:{a}) -->')
                        continue
                    via[(dg, da)] = min(via.get((dg, da), '~'), f'{g}:{a}')
                    if (dg, da) not in asked or newer(dv, asked[(dg, da)]):
                        asked[(dg, da)] = dv
                    nxt.append((dg, da))
            level = nxt
        new_best = {ga: asked[ga] for ga in seen}
        if new_best == best:
            break
        best = new_best
    for (g, a), v in sorted(best.items()):
        pk = deps_of(g, a, v)[0] or 'jar'
        typ = '<type>aar</type>' if pk == 'aar' else ''
        note = f'  <!-- {pk}, via {via[(g, a)]} -->' if (g, a) in via else f'  <!-- {pk} -->'
        lines.append(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}'
                     f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                     f'</dependency>{note}')
    return lines


def write_pom(path, lines):
    """Replace what stands between the BEGIN/END runtime libraries markers of the pom."""
    with open(path) as f:
        pom = f.read().split('\n')
    begin = next(i for i, l in enumerate(pom) if 'BEGIN runtime libraries' in l)
    begin = next(i for i in range(begin, len(pom)) if '-->' in pom[i])
    end = next(i for i, l in enumerate(pom) if 'END runtime libraries' in l)
    pom[begin + 1:end] = ['    ' + l for l in lines]
    with open(path, 'w') as f:
        f.write('\n'.join(pom))


if __name__ == '__main__':
    args = sys.argv[1:]
    target = None
    if args[:1] == ['--write']:
        target, args = args[1], args[2:]
    if not args:
        with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'android-deps.txt')) as f:
            for line in f:
                line = line.split('#', 1)[0].strip()
                if line:
                    args += line.split()
    out = main(args)
    if target:
        write_pom(target, out)
    else:
        print('\n'.join(out))
