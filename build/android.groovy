// Build step run by gmavenplus before compiling: puts the classes of AAR dependencies on the class paths,
// links the app's and the libraries' resources with Debian's aapt, writes the R classes and the
// configuration that Robolectric's binary resource mode reads.
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def frameworkRes = project.properties['framework.res']
def rDir = new File(target, 'generated-sources/r')
def aaptDir = new File(target, 'aapt')

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

// Framework attributes that Debian's framework-res (API 29) knows.
def knownAndroidAttrs = new File(target, 'framework-attrs.txt')
if (!knownAndroidAttrs.exists()) {
    target.mkdirs()
    def out = new StringBuilder()
    def proc = ['aapt', 'dump', 'resources', frameworkRes].execute()
    proc.in.eachLine { line ->
        def m = line =~ /spec resource 0x01010[0-9a-f]{3} android:attr\/(\S+):/
        if (m.find()) out.append(m.group(1)).append('\n')
    }
    proc.waitFor()
    knownAndroidAttrs.text = out.toString()
}
def androidAttrs = knownAndroidAttrs.readLines() as Set

def libraries = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            if (e.directory) return
            def f = new File(dir, e.name)
            f.parentFile.mkdirs()
            f.withOutputStream { it << zip.getInputStream(e) }
        }
        zip.close()
        def classes = new File(dir, 'classes.jar')
        if (!classes.exists()) new ZipOutputStream(new FileOutputStream(classes)).close()
        new File(dir, '.done').text = ''
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    libraries << dir
}

// Debian's aapt (Android 10) reads no API 30+ resources or newer resource syntax: rewrite a copy of each library's res.
def rewriteRes = { File src, File dst ->
    def macros = [:]
    def fractions = []
    src.eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
            (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
            (f.text =~ /<dimen name="([^"]+)">[^<]*%<\/dimen>/).each { m -> fractions << m[1] }
        }
    }
    src.eachDir { d ->
        def q = d.name =~ /-v(\d+)/
        if (q.find() && (q.group(1) as int) > 29) return
        d.eachFile { f ->
            def out = new File(dst, "${d.name}/${f.name}")
            out.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { out.bytes = f.bytes; return }
            def t = f.text
            macros.each { k, v -> t = t.replace("@macro/$k", v) }
            t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/(<attr) format="[^"]*" (name="android:[^"]+")/, '$1 $2')
            t = t.replaceAll(/(<attr name="android:[^"]+") format="[^"]*"/, '$1')
            t = t.replaceAll(/<dimen (name="[^"]+">[^<]*%)<\/dimen>/, '<fraction $1</fraction>')
            fractions.each { t = t.replace("@dimen/$it<", "@fraction/$it<").replace("@dimen/$it\"", "@fraction/$it\"") }
            t = t.replaceAll(/(?s)<item name="[^"]+" type="dimen" format="fraction">[^<]*<\/item>/, '')
            // framework attributes newer than API 29
            t = t.replaceAll(/(?s)<item name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> n in androidAttrs ? all : '' }
            t = t.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n -> n in androidAttrs ? all : '' }
            t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> n in androidAttrs ? all : '' }
            t = t.replaceAll(/(?s)<item name="[^"]+"[^>]*>\?android:attr\/(\w+)<\/item>/) { all, n -> n in androidAttrs ? all : '' }
            if (d.name.startsWith('layout')) t = t.replace('"@id/', '"@+id/')
            if (d.name.startsWith('values')) {
                // one attr once in each styleable
                t = t.replaceAll(/(?s)<declare-styleable name="[^"]+">.*?<\/declare-styleable>/) { block ->
                    def seen = [] as Set
                    block.replaceAll(/<attr name="([^"]+)"(\s*\/>|[^\/]*?>.*?<\/attr>)/) { all, n, rest -> seen.add(n) ? all : '' }
                }
            }
            out.text = t
        }
    }
}

def resDirs = []
libraries.each { dir ->
    def res = new File(dir, 'res')
    if (!res.exists()) return
    def fixed = new File(dir, 'res-fixed')
    if (!fixed.exists()) rewriteRes(res, fixed)
    resDirs << fixed
}

def stamp = new File(aaptDir, 'app.ap_')
def newest = 0L
[new File(base, 'src/main/res'), new File(base, 'src/main/AndroidManifest.xml')].each { f ->
    if (f.isDirectory()) f.eachFileRecurse { newest = Math.max(newest, it.lastModified()) } else newest = Math.max(newest, f.lastModified())
}
if (!stamp.exists() || stamp.lastModified() < newest) {
    rDir.deleteDir(); rDir.mkdirs(); aaptDir.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', frameworkRes,
               '-J', rDir.path, '--output-text-symbols', aaptDir.path, '-F', stamp.path,
               '-S', new File(base, 'src/main/res').path]
    resDirs.each { cmd += ['-S', it.path] }
    def proc = cmd.execute()
    def err = new StringBuffer()
    proc.consumeProcessOutput(err, err)
    if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n$err")

    // The libraries' R classes: the symbols of each library's R.txt with the ids of the app's R.txt.
    def ids = [:]
    new File(aaptDir, 'R.txt').eachLine { line ->
        def p = line.split(' ', 4)
        if (p[0] == 'int') ids["${p[1]}/${p[2]}"] = p[3]
    }
    def frameworkJar = project.artifacts.find { it.artifactId == 'android-all' }.file.toURI().toURL()
    def attrClass = new URLClassLoader([frameworkJar] as URL[], (ClassLoader) null).loadClass('android.R$attr')
    def frameworkAttr = { String n ->
        try { String.format('0x%08x', attrClass.getField(n).getInt(null)) } catch (NoSuchFieldException e) { null }
    }
    def attrId = { String n -> n.startsWith('android_') ? frameworkAttr(n.substring(8)) : ids["attr/$n"] }
    def packages = [:]
    libraries.each { dir ->
        def rtxt = new File(dir, 'R.txt')
        def manifest = new File(dir, 'AndroidManifest.xml')
        if (!rtxt.exists() || rtxt.length() == 0 || !manifest.exists()) return
        def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
        packages.computeIfAbsent(pkg) { [] } << rtxt
    }
    packages.each { pkg, files ->
        def types = new TreeMap<String, Map<String, String>>()
        def styleables = [:]
        files.each { rtxt ->
            rtxt.eachLine { line ->
                def p = line.split(' ', 4)
                if (p.length < 4) return
                if (p[1] == 'styleable') {
                    if (p[0] == 'int[]') styleables.computeIfAbsent(p[2]) { new LinkedHashSet() }
                    else {
                        def owner = styleables.keySet().findAll { p[2].startsWith(it + '_') }.max { it.length() }
                        if (owner) styleables[owner] << p[2].substring(owner.length() + 1)
                    }
                } else if (ids["${p[1]}/${p[2]}"]) {
                    types.computeIfAbsent(p[1]) { new TreeMap() }[p[2]] = ids["${p[1]}/${p[2]}"]
                }
            }
        }
        def src = new StringBuilder("package $pkg;\n\npublic final class R {\n")
        types.each { type, values ->
            src.append("  public static final class $type {\n")
            values.each { n, v -> src.append("    public static int $n = $v;\n") }
            src.append("  }\n")
        }
        if (styleables) {
            src.append("  public static final class styleable {\n")
            styleables.each { name, attrs ->
                def withIds = attrs.collect { [it, attrId(it)] }.findAll { it[1] }.sort { Long.decode(it[1]) }
                src.append("    public static int[] $name = { ${withIds.collect { it[1] }.join(', ')} };\n")
                withIds.eachWithIndex { e, i -> src.append("    public static int ${name}_${e[0]} = $i;\n") }
            }
            src.append("  }\n")
        }
        src.append("}\n")
        def out = new File(rDir, pkg.replace('.', '/') + '/R.java')
        out.parentFile.mkdirs()
        out.text = src.toString()
    }
    stamp.setLastModified(System.currentTimeMillis())
}

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_resource_apk=${stamp.path}
android_custom_package=app.syteno.android
"""
project.addCompileSourceRoot(rDir.path)

// Stand-ins of outside code that the main code calls (stubs/facebook).
def facebook = new File(base, 'stubs/facebook')
if (facebook.isDirectory()) project.addCompileSourceRoot(facebook.path)
