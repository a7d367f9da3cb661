/*
 * Stages the app's res tree and every unpacked library's res tree under the build dir, then
 * rewrites the copies so aapt1, linked against the API 29 framework, accepts them. One aapt
 * package call then writes the resource APK, the app's R.java and the text symbols. main drives
 * the steps in order: copy the trees and move navigation dirs, read framework attrs from an aapt
 * dump, run fixAll, run aapt, patch the generated R files, write the per-library R classes and
 * optionally the ViewBinding sources. The static fields set in main and the shared sets
 * FRAMEWORK_ATTRS, RENAMED and DROPPED carry state between these steps, so the helpers depend on
 * main having filled them first.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * Android resource step for a Maven build without the Android SDK. Run by exec-maven-plugin as
 * `java AaptBuild.java ...` (JDK 11+ single-file source launch; no compilation step needed).
 *
 *   args: <module basedir> <dir of unpacked AARs> <build dir> <minSdk> <targetSdk> [viewBinding]
 *   out:  <build>/resources.ap_                      resource APK: compiled AndroidManifest.xml +
 *                                                    resources.arsc + res/ (app + every AAR)
 *         <build>/generated-sources/r/APP/R.java      full R of the app package (aapt -J)
 *         <build>/generated-sources/r/LIB/R.java      R per library package (symbols of its R.txt,
 *                                                    values from the app's table)
 *         <build>/generated-sources/viewbinding/..    *Binding classes (if "viewBinding")
 *         <build>/aapt/R.txt, <build>/aapt/res/...   text symbols, staged (rewritten) res dirs
 *
 * Compiler: Debian's aapt (aapt1, Android 10: apt-get install aapt android-framework-res), linked
 * against /usr/share/android-framework-res/framework-res.apk (API 29). What aapt1 cannot read in
 * AAPT2-era AARs is rewritten in the staged copies (see fixAll / FIXES):
 *  - <id name="x"/>                         -> <item type="id" name="x"/>
 *  - <macro name="m">v</macro> (material)   -> dropped; every @macro/m replaced by v
 *  - <dimen name="x">30%</dimen>            -> <item name="x" type="dimen" format="fraction">30%</item>
 *  - <attr format=".." name="android:x"/> in <declare-styleable> -> format removed (redefinition)
 *  - <attr name="android:lStar"/> (any android attr newer than API 29) in <declare-styleable>
 *                                           -> app attr "android_lStar" (keeps R field names)
 *  - android:X="..." newer than API 29 in layouts/drawables -> attribute dropped
 *  - "@id/x" in layouts/xml (forward references) -> "@+id/x"
 *  - -v31+ resource dirs that use API 31+ framework symbols (material color-v31, values-v31,
 *    values-v34: android:lStar, @android:color/system_*) -> dropped whole
 *  - res/navigation/ (no such type in aapt1) -> res/xml/; @navigation/ -> @xml/; R.navigation re-added
 */
public class AaptBuild {
    /**
     * Set once by main before any helper runs; libName, writeLibraryRs, addNavigationClass and the
     * staging steps all read them, so the helpers only work after main has parsed its arguments.
     */
    static Path base, aars, out, stage, gen;
    static String minSdk, targetSdk;
    /**
     * Both tool paths can be overridden through the environment; otherwise aapt is looked up on
     * the PATH and the framework APK is taken from its packaged location.
     */
    static final String AAPT = System.getenv().getOrDefault("AAPT", "aapt");
    static final String FRAMEWORK = System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES",
            "/usr/share/android-framework-res/framework-res.apk");

    public static void main(String[] a) throws Exception {
        long t0 = System.currentTimeMillis();
        base = Paths.get(a[0]).toAbsolutePath(); aars = Paths.get(a[1]).toAbsolutePath();
        out = Paths.get(a[2]).toAbsolutePath(); minSdk = a[3]; targetSdk = a[4];
        // Checked before anything is deleted or staged, so a missing framework APK fails at once
        // with the install hint instead of with an aapt link error.
        if (!Files.exists(Paths.get(FRAMEWORK)))
            throw new IllegalStateException(FRAMEWORK + " missing: apt-get install -y aapt android-framework-res");
        stage = out.resolve("aapt"); gen = out.resolve("generated-sources/r");
        // Wiping the staging dir and the generated-R dir first keeps leftovers of an earlier run,
        // such as dropped dirs or R classes of removed libraries, out of this build.
        deleteTree(stage); deleteTree(gen);
        Files.createDirectories(stage); Files.createDirectories(gen);

        // -f overwrites existing outputs, -m writes R.java under package directories in the -J
        // dir, and --auto-add-overlay lets later -S dirs add resources the earlier ones lack; the
        // -S, -A, -J and -F arguments are appended further down.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "--min-sdk-version", minSdk, "--target-sdk-version", targetSdk));

        // 1. app res (first -S wins over the libraries)
        Set<String> navGraphs = new TreeSet<>();
        Path appRes = stage.resolve("res/app");
        copyTree(base.resolve("src/main/res"), appRes);
        // Graph names from the app and from every library collect in navGraphs, so that
        // R.navigation can be rebuilt after aapt has run.
        moveNavigation(appRes, navGraphs);
        cmd.add("-S"); cmd.add(appRes.toString());

        // 2. every AAR's res, in a stable order; packages that need an R class
        List<String> pkgs = new ArrayList<>();
        List<Path> libDirs;
        // unpacked AARs: every directory (repository layout G/A/V/) that holds an AndroidManifest.xml
        try (Stream<Path> s = Files.walk(aars)) {
            // Each manifest's parent dir is one library; a manifest lying directly in the aars
            // root is ignored. Sorting fixes the -S order, and with it which library wins when
            // resources are duplicated.
            libDirs = s.filter(f -> f.getFileName().toString().equals("AndroidManifest.xml"))
                    .map(Path::getParent).filter(d -> !d.equals(aars)).sorted().collect(Collectors.toList());
        }
        for (Path aar : libDirs) {
            // pkg is null when the manifest has no package attribute; such a library still
            // contributes its res dir but gets no R class.
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            if (Files.isDirectory(aar.resolve("res"))) {
                // The staged dir is named by libName from the library's path below aars.
                Path dst = stage.resolve("res/" + libName(aar));
                copyTree(aar.resolve("res"), dst);
                moveNavigation(dst, navGraphs);
                cmd.add("-S"); cmd.add(dst.toString());
            }
            Path rtxt = aar.resolve("R.txt");
            // Only packages whose R.txt exists and is not empty are listed, each of them once; the
            // list feeds --extra-packages and the summary count.
            if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0 && !pkgs.contains(pkg)) pkgs.add(pkg);
        }
        // public attrs of the Android 10 framework that aapt links against
        Process dump = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Collects the attr names from the dump lines this pattern matches; the output is read in
        // full before waitFor, so the pipe is drained. FRAMEWORK_ATTRS must be filled before
        // fixAll, which tests attrs against it; if it stays empty, FIXES keeps every android:
        // attribute in layouts.
        Matcher am = Pattern.compile("spec resource 0x0101\\w+ android:attr/(\\w+):").matcher(
                new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (am.find()) FRAMEWORK_ATTRS.add(am.group(1));
        dump.waitFor();
        // 3. rewrite what aapt1 can't read
        fixAll(stage.resolve("res"));

        // Assets are passed straight from the source tree, without staging.
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // --output-text-symbols writes R.txt into the stage dir, which writeLibraryRs later reads
        // as the app's symbol table.
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", stage.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        // R for the libraries: aapt's --extra-packages would write a full copy of the app's R (2.6 MB
        // each, 83 MB for 32 packages, slow to compile); instead each library gets an R.java with only
        // the symbols of its own R.txt, valued from the app's text symbols (what AGP does).
        boolean extraPackages = "true".equals(System.getenv("AAPT_EXTRA_PACKAGES"));
        // Opt-in through AAPT_EXTRA_PACKAGES=true, with the package names joined by colons;
        // writeLibraryRs is then skipped at the end.
        if (extraPackages && !pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }

        // inheritIO sends aapt's messages straight to the build output.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // On failure the JVM exits with aapt's exit code, so none of the R post-processing below
        // runs on partial output.
        if (rc != 0) { System.err.println("aapt failed: " + String.join(" ", cmd)); System.exit(rc); }
        // Runs before writeLibraryRs, so only the R.java files aapt wrote get the added navigation
        // class.
        if (!navGraphs.isEmpty()) addNavigationClass(navGraphs);
        if (!extraPackages) writeLibraryRs(libDirs);
        // The optional sixth argument turns on binding generation.
        if (a.length > 5 && a[5].equals("viewBinding")) {
            // ViewBinding classes (AGP's viewBinding): from the app's own (staged) layouts
            Path vb = out.resolve("generated-sources/viewbinding");
            deleteTree(vb);
            // Reads the staged app layouts, so it sees the rewritten ids and attributes rather
            // than the source files.
            int n = ViewBindingGen.generate(appRes, manifestPackage(base.resolve("src/main/AndroidManifest.xml")), vb);
            System.out.println("[aapt] " + n + " ViewBinding classes in " + base.relativize(vb));
        }
        // RENAMED holds both renamed styleable attrs and dropped layout attributes, sorted, each
        // of them once.
        for (String r : RENAMED) System.out.println("[aapt] newer than Android 10: " + r);
        // The -S count equals the number of staged res dirs, and the +1 counts the app's own R
        // next to the library packages.
        System.out.printf("[aapt] %d resource dirs, %d R packages, %d files dropped (API 31+ symbols), %d ms%n",
                cmd.stream().filter("-S"::equals).count(), pkgs.size() + 1, DROPPED.size(), System.currentTimeMillis() - t0);
    }

    /** aars/androidx/core/core/1.13.0 -> androidx.core_core_1.13.0 */
    static String libName(Path aarDir) {
        // aarDir must lie below aars.
        Path rel = aars.relativize(aarDir);
        int n = rel.getNameCount();
        // Example: a two-level path g/a gives g_a; a four-level path g1/g2/a/1.0 joins the group
        // parts with dots and then appends the artifact and version with underscores, giving
        // g1.g2_a_1.0.
        if (n < 3) return rel.toString().replace('/', '_');
        return rel.subpath(0, n - 2).toString().replace('/', '.') + "_" + rel.getName(n - 2) + "_" + rel.getName(n - 1);
    }

    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        // Takes the first package="..." found anywhere in the text, without parsing the XML;
        // returns null when the file or the attribute is missing.
        Matcher x = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    /** aapt1 has no 'navigation' resource type: move navigation[-qual]/ to xml[-qual]/. */
    static void moveNavigation(Path res, Set<String> names) throws IOException {
        List<Path> navDirs;
        try (Stream<Path> s = Files.list(res)) {
            // Matches navigation and qualified forms such as navigation-land, but not a name like
            // navigationx.
            navDirs = s.filter(d -> d.getFileName().toString().matches("navigation(-.*)?")).collect(Collectors.toList());
        }
        for (Path d : navDirs) {
            // The qualifier suffix is kept, so navigation-land becomes xml-land.
            Path xml = res.resolve("xml" + d.getFileName().toString().substring("navigation".length()));
            Files.createDirectories(xml);
            try (Stream<Path> s = Files.list(d)) {
                for (Path f : s.collect(Collectors.toList())) {
                    // The graph name is the file name without .xml, e.g. main_graph.xml gives
                    // main_graph, which is the field name addNavigationClass looks for.
                    names.add(f.getFileName().toString().replaceFirst("\\.xml$", ""));
                    // Files.move without options throws if the xml dir already holds a file of the
                    // same name.
                    Files.move(f, xml.resolve(f.getFileName()));
                }
            }
            // The emptied directory is removed, so aapt never sees a navigation type dir.
            Files.delete(d);
        }
    }

    // ---------------------------------------------------------------------------------------------
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches both the <id name="x"/> form and the <id name="x"></id> form.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Accepts plain and parent-relative fractions such as 30% and 50%p; a dimen with units, like
     * 16dp, is not matched.
     */
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%p?)\\s*</dimen>");
    /**
     * Non-greedy with DOTALL, so each match is exactly one declare-styleable block, even across
     * lines.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * The two patterns cover the two attribute orders; both end at the closing quote of the last
     * of the two attributes, so replacing with <attr name="$1" keeps the rest of the tag, e.g.
     * <attr format="color" name="android:textColor"/> becomes <attr name="android:textColor"/>.
     */
    static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
    static final Pattern ANDROID_ATTR_WITH_FORMAT2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"");

    static void fixAll(Path resRoot) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(resRoot)) {
            // Every .xml file under all staged res dirs, collected once; the list is pruned after
            // the API 31 drop.
            xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // -v31+ dirs that use framework symbols newer than Android 10 are dropped whole (material 1.12:
        // color-v31/, the dynamic-colour palette: android:lStar, @android:color/system_*; the other files
        // of that dir reference those). The unqualified color/ files of the same names remain.
        for (Path f : new ArrayList<>(xmls)) {
            Path dir = f.getParent();
            // An earlier file of the same dir may already have deleted it, hence the exists check;
            // only dirs whose qualifier is -v31 to -v99 are candidates.
            if (!Files.exists(dir) || !API31_DIR.matcher(dir.getFileName().toString()).matches()) continue;
            // A single matching file drops the whole dir, including files that don't match
            // themselves.
            if (API31_SYMBOLS.matcher(Files.readString(f)).find()) {
                System.out.println("[aapt] dropping " + resRoot.relativize(dir) + " (uses API 31+ framework symbols)");
                // Deletes only the dir's direct children and then the dir itself; DROPPED records
                // every deleted file for the summary count.
                try (Stream<Path> s = Files.list(dir)) { for (Path x : s.collect(Collectors.toList())) { Files.delete(x); DROPPED.add(x); } }
                Files.delete(dir);
            }
        }
        // Removes the entries of deleted files so the later passes don't read missing paths.
        xmls.removeIf(f -> !Files.exists(f));
        // collect macros from all values dirs first
        Map<String, String> macros = new HashMap<>();
        for (Path f : xmls) {
            // Macros are gathered from every values* dir of every library before any file is
            // rewritten, so a file can use a macro defined in another library.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f);
            if (!s.contains("<macro")) continue;
            Matcher m = MACRO.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : xmls) {
            // o keeps the original text, so only files that changed are written back.
            String s = Files.readString(f), o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Macro definitions are removed here; they were already collected above.
                s = MACRO.matcher(s).replaceAll("");
                // Example: <id name="x"/> becomes <item type="id" name="x"/>.
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // aapt1 rejects fractions in <dimen> (material: <dimen name="m3_fab_corner_size">30%</dimen>)
                s = DIMEN_FRACTION.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // These rewrites run only inside declare-styleable blocks, so top-level <attr>
                // definitions keep their format. Stripping format from android: attrs also turns
                // <attr format=".." name="android:x"/> into the self-closing form that
                // STYLEABLE_ANDROID_ATTR matches next.
                s = replaceIn(s, STYLEABLE, blk -> {
                    blk = ANDROID_ATTR_WITH_FORMAT2.matcher(ANDROID_ATTR_WITH_FORMAT.matcher(blk)
                            .replaceAll("<attr name=\"$1\"")).replaceAll("<attr name=\"$1\"");
                    // android:X newer than Android 10 (core: ColorStateListItem has android:lStar): aapt1
                    // fails on it; an app attr named android_X keeps the R field name
                    // (R.styleable.ColorStateListItem_android_lStar) the library code reads
                    Matcher m = STYLEABLE_ANDROID_ATTR.matcher(blk);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        String x = m.group(1);
                        // Attrs that the API 29 framework declares are kept verbatim; only unknown
                        // ones are renamed and recorded.
                        if (FRAMEWORK_ATTRS.contains(x)) { m.appendReplacement(sb, Matcher.quoteReplacement(m.group())); continue; }
                        RENAMED.add("android:" + x);
                        // The new app attr is declared with a union of formats, so values of any
                        // of those kinds compile against it.
                        m.appendReplacement(sb, Matcher.quoteReplacement("<attr name=\"android_" + x
                                + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"));
                    }
                    m.appendTail(sb);
                    return sb.toString();
                });
            }
            // Applied to every file, values or not; expandMacros throws on a macro name that no
            // values file defined.
            if (s.contains("@macro/")) s = expandMacros(s, macros);
            // FIXES runs last on every file, after the values-only rewrites.
            s = FIXES.apply(f, s);
            if (s != null && !s.equals(o)) Files.writeString(f, s);
        }
    }

    static String expandMacros(String s, Map<String, String> macros) {
        // Up to five passes resolve macros whose values are themselves @macro/ references: with m1
        // = @macro/m2 and m2 = 8dp, @macro/m1 needs two passes. Whatever is still left after the
        // fifth pass stays in the text.
        for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
                // quoteReplacement keeps any $ or \ in a macro value literal.
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb); s = sb.toString();
        }
        return s;
    }

    /**
     * A per-file text rewrite: takes the file path and its current content and returns the new
     * content.
     */
    interface Fix { String apply(Path file, String content); }

    /**
     * Shared between fixAll, FIXES and main: DROPPED holds deleted files, FRAMEWORK_ATTRS the attr
     * names from the dump, RENAMED the log lines for renamed or dropped android attributes.
     */
    static final List<Path> DROPPED = new ArrayList<>();
    static final Set<String> FRAMEWORK_ATTRS = new HashSet<>();
    static final Set<String> RENAMED = new TreeSet<>();
    /**
     * Matches only self-closing references whose only attribute is the name, which is the shape
     * left after format has been stripped.
     */
    static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr\\s+name=\"android:(\\w+)\"\\s*/>");
    /**
     * The leading whitespace is part of the match, so a dropped attribute takes its preceding
     * space or newline with it.
     */
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
    /**
     * Matches a -v qualifier from 31 to 99 anywhere after the type, e.g. color-v31 or
     * values-night-v34, but not values-v30.
     */
    static final Pattern API31_DIR = Pattern.compile(".*-v(3[1-9]|[4-9][0-9])(-.*)?");
    /** Symbols that Android 10's framework-res.apk lacks (added in API 31+). */
    static final Pattern API31_SYMBOLS = Pattern.compile("android:lStar|@android:color/system_");

    static final Fix FIXES = (f, s) -> {
        // The type is judged by the parent dir's name, so files in values* dirs skip both rewrites
        // below.
        String dir = f.getParent().getFileName().toString();
        // (a) aapt1 resolves @id/x while compiling each file, so a forward reference to an id that is
        //     declared further down with @+id/x fails ("No resource found"): declare it on use
        if (!dir.startsWith("values")) s = s.replace("\"@id/", "\"@+id/");
        if (!dir.startsWith("values") && s.contains("android:")) {
            // android:X="..." attributes newer than Android 10 in layouts/drawables/colors: dropped
            Matcher m = ANDROID_XML_ATTR.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                // An attribute is kept if the framework declares it, or if the dump gave no names
                // at all, so an empty set never strips every android: attribute.
                if (FRAMEWORK_ATTRS.contains(m.group(1)) || FRAMEWORK_ATTRS.isEmpty()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
                else { RENAMED.add("dropped android:" + m.group(1) + " in " + f.getParent().getFileName() + "/" + f.getFileName()); m.appendReplacement(sb, ""); }
            }
            m.appendTail(sb);
            s = sb.toString();
        }
        // (b) res/navigation moved to res/xml (see moveNavigation)
        s = s.replace("@navigation/", "@xml/");
        return s;
    };


    /**
     * Calls fn on each match and splices the result back in; quoteReplacement makes any $ or \ in
     * the rewritten block literal.
     */
    static String replaceIn(String s, Pattern block, java.util.function.UnaryOperator<String> fn) {
        Matcher m = block.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(fn.apply(m.group())));
        m.appendTail(sb);
        return sb.toString();
    }

    /** Re-add R.navigation.X (same ids as R.xml.X) to every generated R.java. */
    static void addNavigationClass(Set<String> names) throws IOException {
        List<Path> rs;
        // Walks gen after aapt has run, so it finds the app's R.java and, with
        // AAPT_EXTRA_PACKAGES, aapt's library copies.
        try (Stream<Path> s = Files.walk(gen)) { rs = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
        // Relies on aapt's output layout: the xml class closes with a four-space-indented brace on
        // its own line, and each field reads name=0x... without spaces.
        Pattern xmlCls = Pattern.compile("public static final class xml \\{(.*?)\\n    \\}", Pattern.DOTALL);
        Pattern field = Pattern.compile("public static final int (\\w+)=(0x[0-9a-fA-F]+);");
        for (Path r : rs) {
            String src = Files.readString(r);
            Matcher m = xmlCls.matcher(src);
            // R files without an xml class are left unchanged.
            if (!m.find()) continue;
            StringBuilder cls = new StringBuilder("    public static final class navigation {\n");
            Matcher fm = field.matcher(m.group(1));
            // Only the xml fields named after navigation graphs are copied, with the same ids, so
            // R.navigation.X equals R.xml.X.
            while (fm.find()) if (names.contains(fm.group(1)))
                cls.append("        public static final int ").append(fm.group(1)).append('=').append(fm.group(2)).append(";\n");
            cls.append("    }\n");
            // The class is spliced in before the file's last closing brace, which puts it inside
            // the outer R class.
            int end = src.lastIndexOf('}');
            Files.writeString(r, src.substring(0, end) + cls + "}\n");
        }
    }

    /** R.java per library package, with the symbols of the library's R.txt and the app's values. */
    static void writeLibraryRs(List<Path> libDirs) throws IOException {
        // app symbols: "int attr foo 0x7f030001" / "int[] styleable Foo { 0x.., 0x.. }" / "int styleable Foo_bar 3"
        Map<String, String[]> app = new HashMap<>();
        for (String line : Files.readAllLines(stage.resolve("R.txt"))) {
            // The limit of 4 keeps a styleable array's value, like { 0x.., 0x.. }, whole in p[3];
            // the key is type plus name, e.g. "attr foo".
            String[] p = line.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], p);
        }
        String appPkg = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
        Set<String> done = new HashSet<>();
        // Seeded with the app package, so a library sharing it gets no second R; done.add also
        // skips repeated packages.
        done.add(appPkg);
        int missing = 0;
        for (Path aar : libDirs) {
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            Path rtxt = aar.resolve("R.txt");
            if (pkg == null || !Files.exists(rtxt) || Files.size(rtxt) == 0 || !done.add(pkg)) continue;
            // an R that the source tree holds (androidx.viewpager) is the one built: no generated copy
            if (Files.exists(base.resolve("src/main/java/" + pkg.replace('.', '/') + "/R.java"))) continue;
            // A TreeMap sorts the inner classes by type name, for stable output.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(rtxt)) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // Looked up by type and name. For example, a library line "int attr colorPrimary
                // 0x7f040001" takes the app's value for attr colorPrimary, so the field gets the
                // id the app's table assigned. The kind, int or int[], must also agree; otherwise
                // the symbol counts as missing.
                String[] v = app.get(p[1] + " " + p[2]);
                if (v == null || !v[0].equals(p[0])) {
                    // filtered out (API 31+ dirs) or stale in the library's R.txt: keep the field, valued 0
                    // / {} so that code touching it gets Resources.NotFoundException, not NoSuchFieldError
                    missing++;
                    v = new String[] {p[0], p[1], p[2], p[0].equals("int[]") ? "{ }" : "0"};
                }
                StringBuilder b = types.computeIfAbsent(p[1], k -> new StringBuilder());
                if (p[0].equals("int[]"))
                    b.append("        public static final int[] ").append(p[2]).append(" = ").append(v[3]).append(";\n");
                else
                    b.append("        public static final int ").append(p[2]).append(" = ").append(v[3]).append(";\n");
            }
            // Each inner class gets a private constructor, like the outer R.
            StringBuilder src = new StringBuilder("/* generated by AaptBuild from R.txt of " + libName(aar) + " */\npackage " + pkg + ";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, StringBuilder> e : types.entrySet())
                src.append("    public static final class ").append(e.getKey()).append(" {\n        private ").append(e.getKey()).append("() {}\n").append(e.getValue()).append("    }\n");
            src.append("}\n");
            // Written under gen at the package's path, next to aapt's app R.
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
        if (missing > 0) System.out.println("[aapt] " + missing + " library R.txt symbols not in the app's table (filtered out or stale): valued 0 in their R");
    }

    static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.collect(Collectors.toList())) {
                // Files.walk yields each directory before its contents, so target dirs exist
                // before files are copied into them; existing files are replaced.
                Path t = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child before its parent, so each directory is already empty
            // when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}

/**
 * Minimal ViewBinding generator (what AGP's `viewBinding true` makes), for plain layouts:
 * one <Layout>Binding class per res/layout*&#47;NAME.xml in package APP.databinding, a field per view
 * with an android:id (camelCase), getRoot(), inflate(..), bind(View). Handles <include> with an id
 * (nested binding), <merge> roots, <view class=..>, tools:viewBindingIgnore / tools:viewBindingType;
 * an id missing from some configurations gives a @Nullable field. Data-binding layouts (<layout>) are
 * skipped. Used from AaptBuild.
 */
class ViewBindingGen {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";

    static class V { String id, type, include; boolean nullable; }
    /**
     * Accumulates one layout name across all layout* dirs: configs counts the files seen, rootType
     * holds the common root type and rootId the root element's id.
     */
    static class L { String name, rootType; boolean merge; Map<String, V> views = new LinkedHashMap<>(); int configs; String rootId; }

    public static int generate(Path res, String appPkg, Path outDir) throws Exception {
        Map<String, L> layouts = new TreeMap<>();
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            // Sorted, so layout comes before its qualified variants.
            dirs = s.filter(d -> d.getFileName().toString().matches("layout(-.*)?")).sorted().collect(Collectors.toList());
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        for (Path d : dirs) {
            List<Path> files;
            try (Stream<Path> s = Files.list(d)) { files = s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
            for (Path file : files) {
                // A fresh namespace-aware parser for each file; a parse error propagates to main.
                Element root = f.newDocumentBuilder().parse(file.toFile()).getDocumentElement();
                if (root.getTagName().equals("layout")) continue;                       // data binding: not handled
                if ("true".equals(root.getAttributeNS(TOOLS, "viewBindingIgnore"))) continue;
                String name = file.getFileName().toString().replaceFirst("\\.xml$", "");
                L l = layouts.computeIfAbsent(name, k -> new L());
                l.name = name; l.configs++;
                // merge is taken from the last configuration parsed.
                l.merge = root.getTagName().equals("merge");
                // The first configuration sets the root type; any later one with a different root
                // type widens it to View.
                if (l.rootType == null) l.rootType = l.merge ? "android.view.View" : viewType(root);
                else if (!l.rootType.equals(l.merge ? "android.view.View" : viewType(root))) l.rootType = "android.view.View";
                Map<String, V> found = new LinkedHashMap<>();
                collect(root, found, true, l);
                for (V v : found.values()) {
                    V old = l.views.get(v.id);
                    // Example: layout/a.xml has ids x and y, layout-land/a.xml has x and z. z
                    // first appears in the second config and becomes nullable here; y is missing
                    // from it and becomes nullable below; x stays NonNull.
                    if (old == null) { if (l.configs > 1) v.nullable = true; l.views.put(v.id, v); }
                    else if (!Objects.equals(old.type, v.type)) { old.type = "android.view.View"; old.include = null; }
                }
                for (V v : l.views.values()) if (!found.containsKey(v.id)) v.nullable = true;
            }
        }
        Path pkgDir = outDir.resolve((appPkg + ".databinding").replace('.', '/'));
        Files.createDirectories(pkgDir);
        // One file per layout name in the databinding subpackage; the count of those names is
        // returned.
        for (L l : layouts.values()) Files.writeString(pkgDir.resolve(cls(l.name) + ".java"), source(l, appPkg));
        return layouts.size();
    }

    static void collect(Element e, Map<String, V> out, boolean isRoot, L l) {
        String id = e.getAttributeNS(ANDROID, "id");
        String tag = e.getTagName();
        // fragment and requestFocus elements get no field, even with an id.
        if (!id.isEmpty() && !tag.equals("fragment") && !tag.equals("requestFocus")) {
            V v = new V();
            v.id = id.replaceFirst("^@\\+?id/", "");
            if (tag.equals("include")) {
                // The layout attribute is read without a namespace, and the binding class comes
                // from cls, e.g. @layout/item_row gives ItemRowBinding.
                String inc = e.getAttribute("layout").replaceFirst("^@layout/", "");
                v.include = inc; v.type = cls(inc);
            } else {
                String t = e.getAttributeNS(TOOLS, "viewBindingType");
                v.type = t.isEmpty() ? viewType(e) : qualify(t);
            }
            // rootId is set even for an @android: id, which then gets no field.
            if (isRoot) l.rootId = v.id;
            // @android: ids get no field; putIfAbsent keeps the first element of a repeated id, in
            // document order.
            if (!id.startsWith("@android:")) out.putIfAbsent(v.id, v);
        }
        // An include's children are not walked; its views belong to the nested binding.
        if (tag.equals("include")) return;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) collect((Element) n, out, false, l);
    }

    static String viewType(Element e) {
        String tag = e.getTagName();
        // <view class="..."> takes its type from the class attribute.
        if (tag.equals("view")) tag = e.getAttribute("class");
        if (tag.equals("include") || tag.equals("merge")) return "android.view.View";
        return qualify(tag);
    }

    static String qualify(String t) {
        // Names containing a dot count as qualified already; otherwise Button gives
        // android.widget.Button and ViewStub gives android.view.ViewStub.
        if (t.contains(".")) return t;
        switch (t) {
            case "View": case "ViewStub": case "SurfaceView": case "TextureView": return "android.view." + t;
            case "WebView": return "android.webkit.WebView";
            default: return "android.widget." + t;
        }
    }

    /**
     * Underscores and dots are dropped and upper-case the next char; other chars keep their case.
     * Example: activity_main with upper gives ActivityMain, and text_view.label without it gives
     * textViewLabel.
     */
    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        boolean up = upper;
        for (char c : s.toCharArray()) {
            if (c == '_' || c == '.') { up = true; continue; }
            b.append(up ? Character.toUpperCase(c) : c); up = false;
        }
        return b.toString();
    }

    static String cls(String layout) { return camel(layout, true) + "Binding"; }

    /**
     * Emits, in this order, the root and view fields, the private constructor, getRoot, the
     * inflate overloads and bind, using the same camelCase field names throughout.
     */
    static String source(L l, String appPkg) {
        String c = cls(l.name), root = l.rootType;
        StringBuilder s = new StringBuilder();
        s.append("// Generated by ViewBindingGen from res/layout/").append(l.name).append(".xml\n");
        s.append("package ").append(appPkg).append(".databinding;\n\n");
        s.append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n");
        s.append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\nimport androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\n");
        s.append("import ").append(appPkg).append(".R;\n\n");
        s.append("public final class ").append(c).append(" implements ViewBinding {\n");
        s.append("  @NonNull\n  private final ").append(root).append(" rootView;\n\n");
        for (V v : l.views.values())
            s.append("  @").append(v.nullable ? "Nullable" : "NonNull").append("\n  public final ").append(v.type).append(' ').append(camel(v.id, false)).append(";\n\n");
        // constructor
        s.append("  private ").append(c).append("(@NonNull ").append(root).append(" rootView");
        for (V v : l.views.values()) s.append(", ").append(v.type).append(' ').append(camel(v.id, false));
        s.append(") {\n    this.rootView = rootView;\n");
        for (V v : l.views.values()) s.append("    this.").append(camel(v.id, false)).append(" = ").append(camel(v.id, false)).append(";\n");
        s.append("  }\n\n  @Override\n  @NonNull\n  public ").append(root).append(" getRoot() {\n    return rootView;\n  }\n\n");
        // A merge layout has no root of its own, so inflate needs the parent, inflates into it and
        // binds the parent.
        if (l.merge) {
            s.append("  @NonNull\n  public static ").append(c).append(" inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {\n")
             .append("    if (parent == null) throw new NullPointerException(\"parent\");\n")
             .append("    inflater.inflate(R.layout.").append(l.name).append(", parent);\n    return bind(parent);\n  }\n\n");
        } else {
            s.append("  @NonNull\n  public static ").append(c).append(" inflate(@NonNull LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n  }\n\n");
            // Inflates without attaching and adds the view itself when attachToParent is set.
            s.append("  @NonNull\n  public static ").append(c).append(" inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {\n")
             .append("    View root = inflater.inflate(R.layout.").append(l.name).append(", parent, false);\n")
             .append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n");
        }
        // Each failed required lookup breaks out of the labeled block to the NullPointerException
        // below, with id still holding the missing view's resource id.
        s.append("  @NonNull\n  public static ").append(c).append(" bind(@NonNull View rootView) {\n    int id;\n    missingId: {\n");
        for (V v : l.views.values()) {
            String n = camel(v.id, false);
            // In a non-merge layout the root's own id is not looked up; rootView itself is cast.
            if (v.id.equals(l.rootId) && !l.merge) {
                s.append("      ").append(v.type).append(' ').append(n).append(" = (").append(v.type).append(") rootView;\n");
                continue;
            }
            s.append("      id = R.id.").append(v.id).append(";\n");
            if (v.include != null) {
                s.append("      View ").append(n).append("View = ViewBindings.findChildViewById(rootView, id);\n");
                // A nullable include yields null when absent; a required one breaks out.
                if (!v.nullable) s.append("      if (").append(n).append("View == null) break missingId;\n");
                s.append("      ").append(v.type).append(' ').append(n).append(" = ").append(n).append("View == null ? null : ")
                 .append(v.type).append(".bind(").append(n).append("View);\n");
            } else {
                s.append("      ").append(v.type).append(' ').append(n).append(" = ViewBindings.findChildViewById(rootView, id);\n");
                if (!v.nullable) s.append("      if (").append(n).append(" == null) break missingId;\n");
            }
        }
        s.append("      return new ").append(c).append("((").append(root).append(") rootView");
        for (V v : l.views.values()) s.append(", ").append(camel(v.id, false));
        // The throw is emitted only if some lookup can break out: without a break the labeled
        // block cannot complete normally, and statements after it would fail to compile as
        // unreachable.
        boolean brk = l.views.values().stream().anyMatch(v -> !v.nullable && !(v.id.equals(l.rootId) && !l.merge));
        s.append(");\n    }\n");
        if (brk) s.append("    String missingId = rootView.getResources().getResourceName(id);\n")
         .append("    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));\n");
        s.append("  }\n}\n");
        return s.toString();
    }
}
