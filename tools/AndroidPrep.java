import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for a plain-Maven Android app tested with Robolectric (run with `java AndroidPrep.java`,
 * JDK 11+ single-file launch, from exec-maven-plugin in generate-sources).
 *
 *  1. unpacks every AAR of the runtime class path (in Maven's order) and puts its classes.jar and
 *     libs/*.jar contents into target/classes; AARs that only the test class path has go to target/test-classes;
 *  2. expands aapt2 &lt;macro&gt; resources (material >= 1.6), which Debian's aapt2 (Android 10) does not know;
 *  3. compiles every AAR's res/ and the app's res dirs with aapt2, links them against framework-res.apk
 *     (API 29) plus a small "android" shim apk that declares the public framework ids added in API 30-35;
 *  4. writes R.java for the app package (+ extra app packages) and, from each AAR's R.txt, a compact R
 *     class for every library package, with the ids of the one linked resource table;
 *  5. writes com/android/tools/test_config.properties for Robolectric (binary resources).
 *
 * Options (all paths relative to the working directory, normally ${project.basedir}):
 *   --classpath FILE      runtime class path, one entry a line (dependency:build-classpath)
 *   --test-classpath FILE test class path, same form
 *   --manifest FILE       the app's AndroidManifest.xml
 *   --res DIR             app resource dir; repeatable, later ones win over earlier ones
 *   --assets DIR          optional assets dir
 *   --extra-package PKG   another package that gets the app's full R (repeatable)
 *   --framework APK       framework-res.apk to link against
 *   --shim true|false     link also against a generated "android" shim apk with the public framework ids of
 *                         API 30-35 (taken from android.R in the android-all jar on the test class path); default true
 *   --work DIR            scratch dir (target/android)
 *   --classes DIR         target/classes
 *   --test-classes DIR    target/test-classes
 *   --gen DIR             generated R sources
 *   --aapt2 EXE           default aapt2
 *   --stable-ids FILE     optional aapt2 --stable-ids file ("pkg:type/name = 0x7fTTEEEE" a line): pins the ids that the
 *                         sources use as numbers; aapt2 then gives those types the pinned type ids
 */
public class AndroidPrep {
    static final Map<String, List<String>> opts = new HashMap<>();

    static String opt(String k) {
        List<String> v = opts.get(k);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing --" + k);
        return v.get(v.size() - 1);
    }

    static List<String> opts(String k) { return opts.getOrDefault(k, List.of()); }

    public static void main(String[] args) throws Exception {
        for (int i = 0; i < args.length; i += 2) {
            if (!args[i].startsWith("--") || i + 1 >= args.length) throw new IllegalArgumentException("bad args at " + args[i]);
            opts.computeIfAbsent(args[i].substring(2), k -> new ArrayList<>()).add(args[i + 1]);
        }
        long t0 = System.nanoTime();
        String aapt2 = opts.containsKey("aapt2") ? opt("aapt2") : "aapt2";
        Path work = Paths.get(opt("work")).toAbsolutePath();
        Path classes = Paths.get(opt("classes")).toAbsolutePath();
        Path testClasses = Paths.get(opt("test-classes")).toAbsolutePath();
        Path gen = Paths.get(opt("gen")).toAbsolutePath();
        Files.createDirectories(work);

        List<Path> main = readClasspath(opt("classpath"));
        List<Path> test = readClasspath(opt("test-classpath"));
        List<Path> mainAars = main.stream().filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList());
        Set<Path> mainSet = new HashSet<>(mainAars);
        List<Path> testAars = test.stream().filter(p -> p.toString().endsWith(".aar") && !mainSet.contains(p)).collect(Collectors.toList());

        // ---- 1+2+3a: unpack, expand macros, compile library resources (skipped when the AAR list is unchanged)
        String stamp = Stream.concat(mainAars.stream(), testAars.stream().map(p -> "test:" + p))
                .map(p -> p + " " + new File(p.toString().replaceFirst("^test:", "")).length()).collect(Collectors.joining("\n"));
        Path stampFile = work.resolve("aars.stamp");
        Path classesMarker = classes.resolve("META-INF/android-prep.stamp");
        List<Lib> libs = new ArrayList<>();
        boolean upToDate = Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(classesMarker);
        Path aarDir = work.resolve("aar"), flatDir = work.resolve("flat");
        if (!upToDate) {
            if (Files.exists(classesMarker))
                System.out.println("[AndroidPrep] WARNING: the AAR set changed; classes of the old set stay in " + classes + " until `mvn clean`");
            deleteTree(aarDir); deleteTree(flatDir);
            Files.createDirectories(aarDir); Files.createDirectories(flatDir);
        }
        int n = 0;
        for (Path aar : mainAars) libs.add(new Lib(aar, aarDir.resolve(String.format("%03d-%s", ++n, stripExt(aar.getFileName().toString()))), false));
        for (Path aar : testAars) libs.add(new Lib(aar, aarDir.resolve(String.format("%03d-%s", ++n, stripExt(aar.getFileName().toString()))), true));
        if (!upToDate) {
            for (Lib lib : libs) {
                unzip(lib.aar, lib.dir);
                Path into = lib.testOnly ? testClasses : classes;
                Path cj = lib.dir.resolve("classes.jar");
                if (Files.exists(cj)) unzip(cj, into);
                Path libsDir = lib.dir.resolve("libs");
                if (Files.isDirectory(libsDir)) try (Stream<Path> s = Files.list(libsDir)) {
                    for (Path j : s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) unzip(j, into);
                }
                if (!lib.testOnly && lib.hasRes()) {
                    expandMacros(lib.dir.resolve("res"));
                    run(List.of(aapt2, "compile", "--dir", lib.dir.resolve("res").toString(), "-o", lib.flat(flatDir).toString()));
                }
            }
            Files.createDirectories(classesMarker.getParent());
            Files.writeString(classesMarker, stamp);
            Files.writeString(stampFile, stamp);
        }
        long t1 = System.nanoTime();

        // ---- 3b: "android" shim apk declaring the public framework ids that framework-res.apk (API 29) lacks
        Path shimApk = work.resolve("android-shim.apk");
        boolean shim = Boolean.parseBoolean(opts.containsKey("shim") ? opt("shim") : "true");
        if (shim) {
            Path androidAll = test.stream().filter(p -> p.getFileName().toString().startsWith("android-all")).findFirst()
                    .orElseThrow(() -> new IOException("android-all jar not on the test class path"));
            String shimStamp = opt("framework") + " " + new File(opt("framework")).length() + " " + androidAll;
            Path shimStampFile = work.resolve("android-shim.stamp");
            if (!Files.exists(shimApk) || !Files.exists(shimStampFile) || !Files.readString(shimStampFile).equals(shimStamp)) {
                Path shimDir = work.resolve("android-shim");
                deleteTree(shimDir);
                Files.createDirectories(shimDir.resolve("res/values"));
                int count = writeShimValues(aapt2, Paths.get(opt("framework")), androidAll, shimDir.resolve("res/values/public.xml"));
                Files.writeString(shimDir.resolve("AndroidManifest.xml"),
                        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
                run(List.of(aapt2, "compile", "--dir", shimDir.resolve("res").toString(), "-o", shimDir.resolve("shim.zip").toString()));
                run(List.of(aapt2, "link", "-o", shimApk.toString(), "--manifest", shimDir.resolve("AndroidManifest.xml").toString(),
                        shimDir.resolve("shim.zip").toString()));
                Files.writeString(shimStampFile, shimStamp);
                System.out.println("[AndroidPrep] android shim: " + count + " framework resources newer than " + opt("framework"));
            }
        }

        // ---- 3c: compile app resources, link everything
        List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", work.resolve("resources.ap_").toString(),
                "-I", opt("framework")));
        if (shim) link.addAll(List.of("-I", shimApk.toString()));
        Path manifest = Paths.get(opt("manifest")).toAbsolutePath();
        link.addAll(List.of("--manifest", manifest.toString(), "--auto-add-overlay",
                "--java", gen.toString(), "--output-text-symbols", work.resolve("R.txt").toString()));
        for (String s : opts("stable-ids")) link.addAll(List.of("--stable-ids", Paths.get(s).toAbsolutePath().toString()));
        List<String> extra = opts("extra-package");
        if (!extra.isEmpty()) link.addAll(List.of("--extra-packages", String.join(":", extra)));
        // overlay order: lowest priority first. Maven lists a library before its dependencies, so reverse it.
        List<Lib> resLibs = libs.stream().filter(l -> !l.testOnly && l.hasRes()).collect(Collectors.toList());
        Collections.reverse(resLibs);
        for (Lib l : resLibs) link.addAll(List.of("-R", l.flat(flatDir).toString()));
        int i = 0;
        for (String res : opts("res")) {
            Path flat = work.resolve("app-res-" + (i++) + ".zip");
            Files.deleteIfExists(flat);
            run(List.of(aapt2, "compile", "--dir", res, "-o", flat.toString()));
            link.addAll(List.of("-R", flat.toString()));
        }
        for (String a : opts("assets")) if (Files.isDirectory(Paths.get(a))) link.addAll(List.of("-A", a));
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.writeString(work.resolve("aapt2-link.cmd"), String.join(" \\\n  ", link) + "\n");
        run(link);
        long t2 = System.nanoTime();

        // ---- 4: compact R classes for the library packages
        String appPackage = manifestPackage(manifest);
        Set<String> done = new HashSet<>(extra);
        done.add(appPackage);
        Map<String, String> symbols = readSymbols(work.resolve("R.txt"));
        int rCount = 0;
        for (Lib l : libs) {
            if (l.testOnly) continue;
            Path rtxt = l.dir.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = manifestPackage(l.dir.resolve("AndroidManifest.xml"));
            if (!done.add(pkg)) continue;
            writeLibraryR(pkg, rtxt, symbols, gen);
            rCount++;
        }

        // ---- 5: Robolectric's build-system integration file
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toString());
        p.setProperty("android_resource_apk", work.resolve("resources.ap_").toString());
        p.setProperty("android_custom_package", appPackage);
        for (String a : opts("assets")) if (Files.isDirectory(Paths.get(a))) p.setProperty("android_merged_assets", Paths.get(a).toAbsolutePath().toString());
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by tools/AndroidPrep.java"); }
        long t3 = System.nanoTime();
        System.out.printf("[AndroidPrep] %d AARs (%s), link %.1fs, %d library R classes, total %.1fs%n",
                libs.size(), upToDate ? "unchanged" : String.format("unpacked+compiled %.1fs", (t1 - t0) / 1e9),
                (t2 - t1) / 1e9, rCount, (t3 - t0) / 1e9);
    }

    static final class Lib {
        final Path aar, dir; final boolean testOnly;
        Lib(Path aar, Path dir, boolean testOnly) { this.aar = aar; this.dir = dir; this.testOnly = testOnly; }
        boolean hasRes() {
            Path r = dir.resolve("res");
            if (!Files.isDirectory(r)) return false;
            try (Stream<Path> s = Files.walk(r)) { return s.anyMatch(Files::isRegularFile); } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        Path flat(Path flatDir) { return flatDir.resolve(dir.getFileName() + ".zip"); }
    }

    static List<Path> readClasspath(String file) throws IOException {
        String s = Files.readString(Paths.get(file)).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split("[\\r\\n" + File.pathSeparator + "]")).map(String::trim)
                .filter(x -> !x.isEmpty()).map(Paths::get).collect(Collectors.toList());
    }

    static String stripExt(String n) { int i = n.lastIndexOf('.'); return i < 0 ? n : n.substring(0, i); }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static final Pattern MACRO = Pattern.compile("^\\s*<macro name=\"([^\"]+)\">(.*?)</macro>\\s*\\n", Pattern.MULTILINE | Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /** aapt2 from Android 10 predates &lt;macro&gt;: inline every @macro/x and drop the definitions. */
    static void expandMacros(Path res) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : xmls) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        if (macros.isEmpty()) return;
        for (Path f : xmls) {
            String t = Files.readString(f);
            String u = MACRO.matcher(t).replaceAll("");
            for (int depth = 0; depth < 10 && MACRO_REF.matcher(u).find(); depth++)
                u = MACRO_REF.matcher(u).replaceAll(mr -> Matcher.quoteReplacement(macros.get(mr.group(1))));
            if (!u.equals(t)) Files.writeString(f, u);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    /** "type name" -> value text, from aapt2's --output-text-symbols. */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) m.put(f[0] + " " + f[1] + " " + f[2], f[3]);
        }
        return m;
    }

    static void writeLibraryR(String pkg, Path libRtxt, Map<String, String> symbols, Path gen) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        int missing = 0;
        for (String line : Files.readAllLines(libRtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String v = symbols.get(f[0] + " " + f[1] + " " + f[2]);
            if (v == null) { missing++; continue; }
            StringBuilder sb = byType.computeIfAbsent(f[1], k -> new StringBuilder());
            if (f[0].equals("int[]")) sb.append("    public static final int[] ").append(f[2]).append(" = { ")
                    .append(v.replace("{", "").replace("}", "").trim()).append(" };\n");
            else sb.append("    public static final int ").append(f[2]).append(" = ").append(v).append(";\n");
        }
        StringBuilder out = new StringBuilder("/* Generated by tools/AndroidPrep.java from the AAR's R.txt and the linked ids. */\n")
                .append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> e : byType.entrySet())
            out.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey())
                    .append("() {}\n").append(e.getValue()).append("  }\n");
        out.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, out.toString());
        if (missing > 0) System.out.println("[AndroidPrep] " + pkg + ": " + missing + " R.txt symbols not in the linked table (left out)");
    }

    /**
     * Writes values declaring, with their real ids, the public resources of android.R in the android-all jar
     * (API 35) that the framework apk does not have (API 29: lStar, system_accent1_*, ...). Attrs get no format
     * (aapt2 then accepts any value); other values are placeholders: at run time Robolectric's own framework is used.
     */
    static int writeShimValues(String aapt2, Path framework, Path androidAll, Path out) throws Exception {
        Set<String> have = new HashSet<>();
        Process p = new ProcessBuilder(aapt2, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        String dump = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("aapt2 dump resources failed: " + dump);
        Map<String, Integer> typeIds = new HashMap<>();
        Matcher m = Pattern.compile("(?m)^\\s*resource 0x01([0-9a-f]{2})[0-9a-f]{4} ([a-z]+)/(\\S+) PUBLIC").matcher(dump);
        while (m.find()) {
            have.add(m.group(2) + "/" + m.group(3).replace('.', '_'));
            typeIds.put(m.group(2), Integer.parseInt(m.group(1), 16));
        }
        Map<String, String> body = Map.of(
                "attr", "<attr name=\"%s\"/>", "color", "<color name=\"%s\">#00000000</color>",
                "drawable", "<drawable name=\"%s\">#00000000</drawable>", "string", "<string name=\"%s\">x</string>",
                "id", "<item type=\"id\" name=\"%s\"/>", "bool", "<bool name=\"%s\">false</bool>",
                "dimen", "<dimen name=\"%s\">0dp</dimen>", "integer", "<integer name=\"%s\">0</integer>",
                "array", "<array name=\"%s\"/>", "style", "<style name=\"%s\" parent=\"\"/>");
        TreeMap<Integer, String> lines = new TreeMap<>(Integer::compareUnsigned);
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
            for (String type : body.keySet()) {
                for (java.lang.reflect.Field f : Class.forName("android.R$" + type, false, cl).getFields()) {
                    if (f.getType() != int.class || have.contains(type + "/" + f.getName())) continue;
                    int id = f.getInt(null);
                    // ids staged for a later release (0x01b7...., 0x01fe....) sit in another type block: leave them out
                    if (typeIds.containsKey(type) && ((id >>> 16) & 0xff) != typeIds.get(type)) continue;
                    String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
                    lines.put(id, "  " + String.format(body.get(type), name) + "\n  <public type=\"" + type + "\" name=\"" + name
                            + "\" id=\"0x" + String.format("%08x", id) + "\"/>");
                }
            }
        }
        Files.writeString(out, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + String.join("\n", lines.values()) + "\n</resources>\n");
        return lines.size();
    }

    static void run(List<String> cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new IOException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 12))) + " ...");
        }
        if (!out.isBlank()) System.out.print(out);
    }
}
