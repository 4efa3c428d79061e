// Android resource + AAR preparation for a plain Maven build (no Gradle, no Android SDK).
// Run by gmavenplus-plugin (goal execute) in generate-sources. Bound variables: project, session, log.
//
//  0. build/deps.txt (g:a:v[:aar], a flat list resolved the way Gradle would) is resolved and added to
//     the project's artifacts; stubs/*/src become compile source roots (stubs/api-server a test root)
//  1. every resolved artifact of type "aar" (any scope) is unpacked once into target/aar/<g>_<a>-<v>/
//  2. its classes.jar (+ libs/*.jar) is put on Maven's compile/test class path by re-pointing the
//     resolved Artifact at classes.jar and giving it a "jar" handler (Maven leaves type aar off)
//  3. its res/ is copied to target/aar-res/... with references to framework resources that the
//     API-29 framework-res.apk does not have (android:lStar, @android:color/system_*, ...) removed;
//     groups in android.classesOnly give classes only
//  4. the app res is copied to target/android/res with a public.xml/ids.xml that give the names of the
//     committed R.java (android.r.skipPackages) exactly its numbers; aapt v1 links app res + library
//     res into target/android/resources.ap_; R.java is written for every library package (its own
//     R.txt symbols) and for each package in android.r.ownPackages (the app's own symbols) to
//     target/generated-sources/aapt, which is added as a compile source root
//  5. com/android/tools/test_config.properties is written to target/test-classes for Robolectric
import groovy.transform.Field
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.w3c.dom.Element
import org.w3c.dom.Node

@Field final String ANDROID_NS = 'http://schemas.android.com/apk/res/android'
@Field Set<String> known = [] as Set           // "type/name" of public framework resources
@Field final int FILTER_VERSION = 7           // bump when the res filter changes: re-unpacks the AARs
@Field final int FRAMEWORK_API = 29            // API level of /usr/share/android-framework-res/framework-res.apk
@Field int droppedDirs = 0

def props = project.properties
File basedir = project.basedir
File target = new File(project.build.directory)
String aapt = props['aapt.executable'] ?: 'aapt'
File frameworkRes = new File(props['android.framework.res'])
String appPackage = props['android.manifest.package']
Set<String> skipPackages = ((props['android.r.skipPackages'] ?: '') as String).split(/[,:\s]+/).findAll { it } as Set
File manifest = new File(basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(basedir, 'src/main/res')
File appAssets = new File(basedir, 'src/main/assets')
File outDir = new File(target, 'android')
File genDir = new File(target, 'generated-sources/aapt')
List<String> ownPackages = ((props['android.r.ownPackages'] ?: '') as String).split(/[,:\s]+/).findAll { it }
List<String> classesOnly = ((props['android.classesOnly'] ?: '') as String).split(/[,\s]+/).findAll { it }

// ---------- build/deps.txt: resolved here, each with no transitive dependencies
def repoSystem = session.container.lookup(org.eclipse.aether.RepositorySystem)
def requests = new File(basedir, 'build/deps.txt').readLines().findAll { it.trim() }.collect { String l ->
    def c = l.trim().split(':')
    new org.eclipse.aether.resolution.ArtifactRequest(new org.eclipse.aether.artifact.DefaultArtifact(c[0], c[1], c.length > 3 ? c[3] : 'jar', c[2]), project.remoteProjectRepositories, null)
}
def added = []
repoSystem.resolveArtifacts(session.repositorySession, requests).each { r ->
    def x = r.artifact
    def h = new DefaultArtifactHandler(x.extension); h.addedToClasspath = x.extension == 'jar'
    def a = new DefaultArtifact(x.groupId, x.artifactId, x.version, 'compile', x.extension, null, h)
    a.file = x.file; a.resolved = true
    added << a
}
// later mojos re-filter the resolved set, so the additions go there (Maven resolves once per project build)
def addResolved = { Collection more -> project.setResolvedArtifacts(new LinkedHashSet(project.artifacts + more)) }
// an artifact the test libraries also bring (e.g. error_prone_annotations) is kept once: the higher version, compile scope
def newer = { a, b -> new org.apache.maven.artifact.versioning.ComparableVersion(a.version) > new org.apache.maven.artifact.versioning.ComparableVersion(b.version) }
def twins = project.artifacts.findAll { m -> added.any { it.groupId == m.groupId && it.artifactId == m.artifactId } }
twins.each { m ->
    def a = added.find { it.groupId == m.groupId && it.artifactId == m.artifactId }
    if (newer(m, a)) { added.remove(a); m.scope = 'compile' } else project.artifacts.remove(m)
}
addResolved(added)
new File(basedir, 'stubs').listFiles()?.each { File d ->
    File src = new File(d, 'src')
    if (src.isDirectory()) d.name == 'api-server' ? project.addTestCompileSourceRoot(src.path) : project.addCompileSourceRoot(src.path)
}

// ---------- framework public resources (what aapt -I framework-res.apk can link against)
def run = { List<String> cmd, File out = null ->
    def pb = new ProcessBuilder(cmd).redirectErrorStream(out == null)
    if (out != null) { pb.redirectOutput(out) } 
    def p = pb.start()
    def text = out == null ? p.inputStream.text : p.errorStream.text
    int rc = p.waitFor()
    if (rc != 0) { throw new RuntimeException("command failed (${rc}): ${cmd.join(' ')}\n${text}") }
    text
}
File fwList = new File(target, 'android/framework-public.txt')
if (!fwList.exists() || fwList.lastModified() < frameworkRes.lastModified()) {
    fwList.parentFile.mkdirs()
    File dump = new File(target, 'android/framework-dump.txt')
    run([aapt, 'dump', 'resources', frameworkRes.path], dump)
    def names = []
    dump.eachLine { line ->
        def m = line =~ /spec resource 0x[0-9a-f]+ android:(\S+): flags=0x([0-9a-f]+)/
        if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) names << m.group(1)
    }
    fwList.text = names.join('\n')
    dump.delete()
}
known.addAll(fwList.readLines())

// ---------- reference check: true if value refers to a framework resource aapt cannot resolve
boolean badRef(String value) {
    if (value == null || !value.contains('android:')) return false
    def m = value =~ /([@?])\*?(\+?)android:(?:([a-zA-Z]+)\/)?([A-Za-z0-9_.]+)/
    while (m.find()) {
        if (value.contains('@*android:')) return true            // private framework resource
        if (m.group(2)) continue                                  // @+android:id/... declares
        String type = m.group(3) ?: (m.group(1) == '?' ? 'attr' : null)
        if (type == null) continue
        if (type == 'style' ) { if (!known.contains('style/' + m.group(4))) return true; continue }
        if (!known.contains(type + '/' + m.group(4))) return true
    }
    false
}
boolean badAttrName(String name) {         // "android:lStar" in <item name=> / <attr name=>
    name != null && name.startsWith('android:') && !known.contains('attr/' + name.substring(8))
}

int apiOf(File dir) { def m = dir.name =~ /-v(\d+)(-|$)/; m.find() ? (m.group(1) as int) : 0 }

def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
// NB: Xerces elements implement NodeList themselves, so never iterate getChildNodes() with Groovy's each/collect
List<Node> kids(Node n) { def l = n.childNodes; (0..<l.length).collect { l.item(it) } }
def tf = TransformerFactory.newInstance()
int removed = 0

// returns true if the file was changed (and writes it), false = copy verbatim; null = drop the file
def filterValues = { org.w3c.dom.Document doc ->
    boolean changed = false
    def root = doc.documentElement
    for (Node n : kids(root)) {
        if (!(n instanceof Element)) continue
        Element e = (Element) n
        if (e.tagName == 'id') {                       // AAPT2 shorthand <id name=x/>; aapt v1 wants <item type="id">
            Element item = doc.createElement('item')
            item.setAttribute('type', 'id'); item.setAttribute('name', e.getAttribute('name'))
            root.replaceChild(item, e); changed = true
            continue
        }
        if (e.tagName == 'dimen' && e.textContent.trim().endsWith('%')) {   // aapt v1: fractions only via <item type="dimen">
            Element item = doc.createElement('item')
            item.setAttribute('type', 'dimen'); item.setAttribute('name', e.getAttribute('name')); item.textContent = e.textContent.trim()
            root.replaceChild(item, e); changed = true
            continue
        }
        if (e.tagName in ['macro', 'overlayable', 'staging-public-group', 'staging-public-group-final']) { root.removeChild(e); changed = true; removed++; continue }
        if (e.tagName == 'declare-styleable' || e.tagName == 'style' || (e.tagName.endsWith('array'))) {
            if (e.tagName == 'style' && badRef(e.getAttribute('parent'))) { root.removeChild(e); changed = true; removed++; continue }
            Set<String> seen = [] as Set
            for (Node c : kids(e)) {
                if (!(c instanceof Element)) continue
                Element ce = (Element) c
                boolean dup = e.tagName == 'declare-styleable' && !seen.add(ce.getAttribute('name'))   // aapt v1: "already been defined"
                if (dup || badAttrName(ce.getAttribute('name')) || badRef(ce.textContent)) { e.removeChild(ce); changed = true; removed++ }
                else if (ce.tagName == 'attr' && ce.getAttribute('name').startsWith('android:') && ce.hasAttribute('format')) {
                    ce.removeAttribute('format'); changed = true                      // aapt v1: framework attr can't be redefined
                }
            }
        } else if (badRef(e.textContent) || badAttrName(e.getAttribute('name'))) {
            root.removeChild(e); changed = true; removed++
        }
    }
    changed
}
def filterXml = { org.w3c.dom.Document doc, int api ->
    boolean changed = false
    def drop = false
    def walk
    walk = { Element e ->
        for (def a : (0..<e.attributes.length).collect { e.attributes.item(it) }) {
            boolean unknownName = a.namespaceURI == ANDROID_NS && !known.contains('attr/' + a.localName)
            if (unknownName || badRef(a.value)) {
                if (!unknownName && api > FRAMEWORK_API) { drop = true; return }
                e.removeAttributeNode(a); changed = true; removed++
            }
        }
        kids(e).findAll { it instanceof Element }.each { walk(it) }
    }
    walk(doc.documentElement)
    drop ? null : changed
}
def copyRes = { File src, File dst ->
    // pre-pass over the library: AAPT2-only constructs that aapt v1 lacks
    Map<String, String> macros = [:]            // <macro name=x>value</macro>: expanded textually
    Set<String> ids = [] as Set                 // every @+id/x, declared in values so forward refs link
    Set<String> declared = [] as Set
    src.eachDir { File typeDir ->
        typeDir.eachFileMatch(~/.*\.xml/) { File f ->
            String t = f.getText('UTF-8')
            (t =~ /@\+id\/([A-Za-z0-9_.]+)/).each { ids << it[1] }
            if (typeDir.name.startsWith('values')) {   // ids already declared in values
                (t =~ /<(?:item|id)\b[^>]*>/).each { String tag ->
                    if (tag.startsWith('<id') || tag.contains('type="id"')) { def m = tag =~ /name="([^"]+)"/; if (m.find()) declared << m.group(1) }
                }
            }
            if (typeDir.name.startsWith('values') && t.contains('<macro')) {
                def doc = dbf.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(t.trim())))
                kids(doc.documentElement).findAll { it instanceof Element && it.tagName == 'macro' }.each { macros[it.getAttribute('name')] = it.textContent.trim() }
            }
        }
    }
    def expand = { String t ->
        for (int i = 0; i < 5 && t.contains('@macro/'); i++) {
            t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n].replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") : all }
        }
        t
    }
    src.eachDir { File typeDir ->
        int api = apiOf(typeDir)
        if (api > FRAMEWORK_API) { droppedDirs++; return }   // e.g. values-v31: needs API-31 framework resources
        File outType = new File(dst, typeDir.name)
        typeDir.eachFile { File f ->
            if (!f.isFile()) return
            File o = new File(outType, f.name)
            outType.mkdirs()
            if (f.name.endsWith('.xml')) {
                String text = f.getText('UTF-8')
                boolean expanded = text.contains('@macro/')
                if (expanded) text = expand(text)
                def doc
                try { doc = dbf.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(text.trim()))) } catch (e) { o.bytes = f.bytes; return }
                def r = typeDir.name.startsWith('values') ? filterValues(doc) : filterXml(doc, api)
                if (r == null) { removed++; return }
                if (r || expanded) { tf.newTransformer().transform(new DOMSource(doc), new StreamResult(o)); return }
            }
            o.bytes = f.bytes
        }
    }
    ids.removeAll(declared)
    if (ids) {
        File v = new File(dst, 'values'); v.mkdirs()
        new File(v, 'aapt1-ids.xml').text = '<resources>\n' + ids.sort().collect { "  <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n'
    }
}

// ---------- AARs
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true
File aarRoot = new File(target, 'aar'), aarResRoot = new File(target, 'aar-res')
List<File> libResDirs = []
List<String> libPackages = []
Map<String, File> libSymbols = [:]
def extraArtifacts = []
int aarCount = 0
for (def a : new ArrayList(project.artifacts)) {
    if (a.type != 'aar') continue
    aarCount++
    String key = "${a.groupId}_${a.artifactId}-${a.baseVersion}"
    File dir = new File(aarRoot, key)
    File marker = new File(dir, '.unpacked')
    String stamp = a.file.path + ' filter=' + FILTER_VERSION
    if (marker.exists() && marker.text != stamp) { dir.deleteDir(); new File(aarResRoot, key).deleteDir() }
    if (!marker.exists()) {
        dir.deleteDir(); new File(aarResRoot, key).deleteDir()     // half-done earlier run
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { z ->
            z.entries().each { en ->
                File o = new File(dir, en.name)
                if (!o.canonicalPath.startsWith(dir.canonicalPath)) throw new RuntimeException("bad zip entry ${en.name}")
                if (en.directory) { o.mkdirs() } else { o.parentFile.mkdirs(); z.getInputStream(en).withCloseable { java.nio.file.Files.copy(it, o.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING) } }
            }
        }
        File res = new File(dir, 'res')
        if (res.isDirectory() && !classesOnly.any { a.groupId.startsWith(it) }) copyRes(res, new File(aarResRoot, key))
        marker.text = stamp
    }
    // package name from the AAR manifest
    def mfText = new File(dir, 'AndroidManifest.xml').getText('UTF-8').trim()     // some AARs start with a blank line
    def mf = dbf.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(mfText))).documentElement
    String pkg = mf.getAttribute('package')
    File filteredRes = new File(aarResRoot, key)
    if (filteredRes.isDirectory() && filteredRes.list().length > 0) {
        libResDirs << filteredRes
        if (pkg && pkg != appPackage && !skipPackages.contains(pkg) && !libPackages.contains(pkg)) { libPackages << pkg; libSymbols[pkg] = new File(dir, 'R.txt') }
    }
    // class path: classes.jar instead of the .aar
    File classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = jarHandler
    } else {
        a.artifactHandler = new DefaultArtifactHandler('aar')   // nothing to put on the class path
    }
    File libs = new File(dir, 'libs')
    if (libs.isDirectory()) libs.eachFileMatch(~/.*\.jar/) { File j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + j.name - '.jar', a.versionRange, a.scope, 'jar', null, jarHandler)
        x.file = j
        x.resolved = true
        extraArtifacts << x
    }
}
addResolved(extraArtifacts)
log.info("android-prep: ${aarCount} AARs on class path, ${libResDirs.size()} with resources, ${removed} references to API>29 framework resources filtered, ${droppedDirs} -v30+ folders dropped")

// ---------- app res: copied with public.xml + ids.xml, so the names of the committed R.java that the
// res defines get exactly its numbers (every id is declared); own = the "type name" symbols the app res defines
File linkRes = new File(outDir, 'res')
linkRes.deleteDir()
Set<String> own = [] as Set
Map<String, String> valueTypes = ['string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable']
if (appRes.isDirectory()) appRes.eachDir { File typeDir ->
    String type = typeDir.name.split('-')[0]
    typeDir.eachFile { File f ->
        File o = new File(linkRes, typeDir.name + '/' + f.name)
        o.parentFile.mkdirs(); o.bytes = f.bytes
        String t = f.name.endsWith('.xml') ? f.getText('UTF-8') : ''
        (t =~ /@\+id\/(\w+)/).each { own << 'id ' + it[1] }
        if (type != 'values') { own << type + ' ' + f.name.replaceAll(/\..*$/, ''); return }
        (t =~ /<([\w-]+)\b([^>]*?)\bname="([^"]+)"([^>]*)>/).each { all, tag, pre, name, post ->
            def itemType = (pre + post) =~ /type="(\w+)"/
            String rtype = tag == 'item' ? (itemType.find() ? itemType.group(1) : null) : valueTypes[tag] ?: tag
            if (rtype && !name.startsWith('android:')) own << rtype + ' ' + name.replace('.', '_')
        }
    }
}
StringBuilder pub = new StringBuilder('<resources>\n'), ids = new StringBuilder('<resources>\n')
skipPackages.each { String pkg ->
    File rj = new File(basedir, 'src/main/java/' + pkg.replace('.', '/') + '/R.java')
    String type = null
    rj.eachLine { String l ->
        def c = l =~ /class (\w+) \{/
        if (c.find()) { type = c.group(1); return }
        def m = l =~ /int (\w+) = (\d+);/
        if (!m.find()) return
        String name = m.group(1), hex = String.format('0x%08x', m.group(2) as long)
        if (type == 'id') ids << "  <item type=\"id\" name=\"${name}\"/>\n"
        else if (!own.contains(type + ' ' + name)) return
        own << type + ' ' + name
        pub << "  <public type=\"${type}\" name=\"${name}\" id=\"${hex}\"/>\n"
    }
}
new File(linkRes, 'values').mkdirs()
new File(linkRes, 'values/zz-public.xml').text = pub.append('</resources>\n').toString()
new File(linkRes, 'values/zz-ids.xml').text = ids.append('</resources>\n').toString()

// ---------- aapt (v1) link: resources.ap_ + R.txt (symbols with their final ids)
File unusedR = new File(outDir, 'aapt-r-unused'); unusedR.mkdirs()     // aapt -J needs an existing folder
File apk = new File(outDir, 'resources.ap_')
// aapt v1 writes R.txt only together with R.java (-J): that R.java goes to a folder that is never compiled
List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
        '-M', manifest.path, '-I', frameworkRes.path,
        '-F', apk.path, '-J', unusedR.path, '--output-text-symbols', outDir.path]
cmd += ['-S', linkRes.path]
libResDirs.each { cmd += ['-S', it.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
long t0 = System.currentTimeMillis()
String out = run(cmd)
log.info("android-prep: aapt ok in ${System.currentTimeMillis() - t0} ms")
if (out.trim()) log.debug(out)

// ---------- R.java: the app's own symbols for each package in android.r.ownPackages, and for each library
// package only the symbols in that AAR's own R.txt (as AGP does), ids taken from aapt's R.txt. Packages in
// android.r.skipPackages (the committed, hand-kept R.java) are never generated.
Map<String, String> full = new LinkedHashMap<>()          // "type name" -> "javaType|value"
new File(outDir, 'R.txt').eachLine { String l ->
    def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.matches()) full[m.group(2) + ' ' + m.group(3)] = m.group(1) + '|' + m.group(4)
}
def writeR = { String pkg, Collection<String> keys ->
    Map<String, List<String>> byType = new TreeMap<>()
    int aliased = 0
    keys.each { String k ->
        String v = full[k]
        String type = k.substring(0, k.indexOf(' ')), name = k.substring(k.indexOf(' ') + 1)
        if (v == null && type == 'styleable' && name.contains('_android_')) {
            // attr dropped by the API-29 filter (e.g. ColorStateListItem_android_lStar): alias the app attr twin
            v = full['styleable ' + name.replace('_android_', '_')]; if (v != null) aliased++
        }
        if (v == null) return
        String jt = v.substring(0, v.indexOf('|')), val = v.substring(v.indexOf('|') + 1)
        byType.computeIfAbsent(type) { [] } << "        public static final ${jt} ${name} = ${val};".toString()
    }
    File f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "/* generated by build/android-prep.groovy from aapt R.txt */\npackage ${pkg};\n\npublic final class R {\n"
        byType.each { t, lines -> w << "    public static final class ${t} {\n" << lines.join('\n') << "\n    }\n" }
        w << "}\n"
    }
    aliased
}
genDir.deleteDir(); genDir.mkdirs()
int aliased = 0
ownPackages.each { String pkg ->
    writeR(pkg, full.keySet().findAll { String k -> own.contains(k) || (k.startsWith('styleable ') && own.any { k.startsWith(it + '_') }) })
}
libPackages.each { String pkg ->
    File rtxt = libSymbols[pkg]
    if (!rtxt?.exists()) return
    Set<String> keys = new LinkedHashSet<>()
    rtxt.eachLine { String l -> def m = l =~ /^int(?:\[\])? (\w+) (\w+) /; if (m.find()) keys << m.group(1) + ' ' + m.group(2) }
    aliased += writeR(pkg, keys)
}
log.info("android-prep: R.java for ${ownPackages.size()} own + ${libPackages.size()} library packages (${aliased} android:* styleable indexes aliased)")
project.addCompileSourceRoot(genDir.path)

// ---------- Robolectric: the same file AGP writes for unit tests
File tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
if (session.userProperties['android.testConfig.skip'] == 'true') { tc.delete(); log.warn('android-prep: test_config.properties NOT written'); return }
tc.parentFile.mkdirs()
def p = new Properties()
p['android_merged_manifest'] = manifest.absolutePath
p['android_resource_apk'] = apk.absolutePath
p['android_merged_assets'] = appAssets.absolutePath
p['android_custom_package'] = appPackage
tc.withWriter { p.store(it, 'generated by build/android-prep.groovy') }
