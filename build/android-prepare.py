#!/usr/bin/env python3
"""Android build steps that Maven has no plug-in for (run in generate-sources by exec-maven-plugin).

1. Unpack every AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar go into
   target/classes (so both the compile and the test class path have them), its res/ into target/aar/<name>/res.
2. Rewrite the few AAR resource forms that Debian's aapt (v1) does not read.
3. Run aapt on src/main/res and every AAR's res against framework-res.apk: R.java for the app, R.txt, and the
   resource APK (with assets) that Robolectric reads.
4. Write one small R.java for each library package that ships an R.txt, with the names of its own R.txt and the
   app's ids.
5. Write com/android/tools/test_config.properties so that Robolectric finds the manifest and resource APK.

Usage: android-prepare.py <project dir> <framework-res.apk>
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, framework = sys.argv[1], sys.argv[2]
target = os.path.join(base, "target")
aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
unpacked = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
symbols = os.path.join(target, "r-symbols")
apk = os.path.join(target, "resources.ap_")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
res = os.path.join(base, "src", "main", "res")
assets = os.path.join(base, "src", "main", "assets")
os.makedirs(classes, exist_ok=True)


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    stamp = os.path.join(out, ".done")
    if os.path.exists(stamp):
        return out
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith("/") or entry in ("META-INF/MANIFEST.MF", "module-info.class") \
                            or entry.endswith("/module-info.class"):
                        continue
                    z.extract(entry, classes)
    fix_res(os.path.join(out, "res"))
    open(stamp, "w").close()
    return out


def fix_res(folder):
    """The AAR resource forms that aapt v1 rejects, rewritten on the unpacked copy."""
    if not os.path.isdir(folder):
        return
    for sub in os.listdir(folder):
        m = re.search(r"-v(\d+)", sub)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(folder, sub))
    ids = set()
    for path in glob.glob(os.path.join(folder, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)
        if "/layout" in path:
            ids.update(re.findall(r'"@\+?id/([A-Za-z0-9_]+)"', new))
    if ids:
        values = os.path.join(folder, "values")
        os.makedirs(values, exist_ok=True)
        with open(os.path.join(values, "zz_predeclared_ids.xml"), "w", encoding="utf-8") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for i in sorted(ids):
                f.write('  <item type="id" name="%s"/>\n' % i)
            f.write("</resources>\n")


def inputs_digest(libs):
    h = hashlib.sha1()
    for root in [manifest, res, assets] + [os.path.join(l, "res") for l in libs]:
        paths = [root] if os.path.isfile(root) else sorted(glob.glob(os.path.join(root, "**"), recursive=True))
        for p in paths:
            if os.path.isfile(p):
                h.update(p.encode())
                h.update(str(os.path.getmtime(p)).encode())
    return h.hexdigest()


def package_of(lib):
    with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8", errors="replace") as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


def write_library_r(libs, app_symbols):
    """One R class per library package: the library's own names with the app's values."""
    values = {}
    for line in open(app_symbols, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3])
    done = set()
    for lib in libs:
        pkg = package_of(lib)
        txt = os.path.join(lib, "R.txt")
        if not pkg or pkg == "net.quavator.quavator" or not os.path.exists(txt) or pkg in done:
            continue
        done.add(pkg)
        groups = {}
        for line in open(txt, encoding="utf-8"):
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in values:
                groups.setdefault(parts[1], []).append(parts[2])
        out = os.path.join(gen, *pkg.split("."))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, "R.java"), "w", encoding="utf-8") as f:
            f.write("/* Made by build/android-prepare.py from aapt's R.txt. */\npackage %s;\n\npublic final class R {\n" % pkg)
            for kind in sorted(groups):
                f.write("  public static final class %s {\n" % kind)
                for name in sorted(set(groups[kind])):
                    jtype, value = values[(kind, name)]
                    if jtype == "int[]":
                        f.write("    public static final int[] %s = %s;\n" % (name, value))
                    else:
                        f.write("    public static final int %s = %s;\n" % (name, value))
                f.write("  }\n")
            f.write("}\n")


libs = [unpack(a) for a in aars]
digest = inputs_digest(libs)
stamp = os.path.join(target, "aapt.digest")
if not (os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(apk)):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen, exist_ok=True)
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-S", res]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            cmd += ["-S", os.path.join(lib, "res")]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--output-text-symbols", symbols, "-F", apk]
    subprocess.run(cmd, check=True)
    write_library_r(libs, os.path.join(symbols, "R.txt"))
    with open(stamp, "w") as f:
        f.write(digest)

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=net.quavator.quavator\n"
            % (manifest, apk))
