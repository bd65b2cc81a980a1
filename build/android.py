#!/usr/bin/env python3
"""Android build step for Maven: unpacks the AARs, links the resources with Debian's aapt.

Usage: python3 build/android.py <dir of the copied AARs> <out dir> <classes dir> <test-classes dir>
- each AAR's classes.jar and libs/*.jar are extracted into the classes dir (Maven puts no AAR on a class path);
- a copy of each AAR's res is changed where aapt 10 (API 29) can't read it;
- aapt makes the R sources (<out>/r) and the binary resources (<out>/resources.ap_);
- Robolectric finds them through com/android/tools/test_config.properties in the test-classes dir.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def patch_values(text, macros):
    text = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<id name=(\"[^\"]+\")>\s*</id>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<macro name=\"[^\"]+\">.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"<dimen name=(\"[^\"]+\")>([-0-9.]+%)</dimen>", r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
    # an android: attribute may only be referenced, not declared again with a format
    text = re.sub(r"<attr format=\"[^\"]+\" name=(\"android:[^\"]+\")", r"<attr name=\1", text)
    text = re.sub(r"<attr name=(\"android:[^\"]+\") format=\"[^\"]+\"", r"<attr name=\1", text)
    # API 31's android:lStar is unknown to aapt 10: a local attribute keeps R.styleable.ColorStateListItem_android_lStar
    text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
    return expand(text, macros)


def expand(text, macros):
    return re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)


def copy_res(src, dst):
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for name, value in re.findall(r"<macro name=\"([^\"]+)\">(.*?)</macro>", open(f, encoding="utf-8").read(), re.S):
            macros[name] = value.strip()
    for folder in sorted(os.listdir(src)):
        version = re.search(r"-v(\d+)$", folder)
        if version and int(version.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for name in os.listdir(os.path.join(src, folder)):
            source, target = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(source, target)
                continue
            text = open(source, encoding="utf-8").read()
            if folder.startswith("values"):
                text = patch_values(text, macros)
            else:
                text = expand(text.replace('"@id/', '"@+id/'), macros)
            with open(target, "w", encoding="utf-8") as out:
                out.write(text)


def main(aars, out, classes, test_classes):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        unpacked = os.path.join(out, "aar", name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(unpacked)
        for jar in [os.path.join(unpacked, "classes.jar")] + glob.glob(os.path.join(unpacked, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
        r_txt = os.path.join(unpacked, "R.txt")
        if os.path.isdir(os.path.join(unpacked, "res")) and os.listdir(os.path.join(unpacked, "res")):
            res_dirs.append(os.path.join(out, "res", name))
            copy_res(os.path.join(unpacked, "res"), res_dirs[-1])
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            manifest = open(os.path.join(unpacked, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r"package=\"([^\"]+)\"", manifest).group(1))
    # aapt v1 knows no res/navigation folder: the graphs are linked as res/xml
    app_res = os.path.join(out, "res", "app")
    shutil.copytree("src/main/res", app_res)
    navigation = os.path.join(app_res, "navigation")
    if os.path.isdir(navigation):
        os.makedirs(os.path.join(app_res, "xml"), exist_ok=True)
        for name in os.listdir(navigation):
            shutil.move(os.path.join(navigation, name), os.path.join(app_res, "xml", name))
        os.rmdir(navigation)
    r_dir, apk = os.path.join(out, "r"), os.path.join(out, "resources.ap_")
    os.makedirs(r_dir)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
               "-I", FRAMEWORK, "-S", app_res]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-J", r_dir, "--extra-packages", ":".join(packages), "-F", apk]
    if subprocess.run(command).returncode != 0:
        sys.exit("aapt failed")
    for r_java in glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True):
        text = open(r_java, encoding="utf-8").read()
        text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
        with open(r_java, "w", encoding="utf-8") as f:
            f.write(text)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.abspath(apk))
        f.write("android_custom_package=com.elneto.PINGALAX\n")


if __name__ == "__main__":
    main(*sys.argv[1:5])
