// Single-file Java program (run with: java build-tools/AndroidResources.java key=value...).
// Turns the AAR dependencies Maven copied into something javac/kotlinc/Robolectric can use:
//   1. unpacks every AAR, copies its classes.jar (+ libs/*.jar) contents into the class output dir
//   2. copies each AAR's res/ with fixes for aapt1 (macros, <id>, fraction dimens, android: attr formats)
//   3. builds a small "framework extension" package (android attrs/colors... newer than API 29)
//   4. runs aapt (aapt1) over app res + library res -> resources .ap_ + R.txt
//   5. writes R.java for the app package and for every library package (fields from each AAR's R.txt)
//   6. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The class holds only the option map and static helpers, and main runs the numbered steps in
 * order because each one reads what an earlier step wrote; for example, aapt in step 4 reads the
 * copies that step 2 made under aar-res.
 */
public class AndroidResources {
  /**
   * Filled from the key=value arguments, where a later duplicate key overrides an earlier one.
   */
  static Map<String, String> opt = new LinkedHashMap<>();
  /**
   * Both accessors fall back to the default when a key was not passed; main resolves most values
   * against base or target, and under Path.resolve an absolute value replaces that base.
   */
  static String o(String k, String def) { return opt.getOrDefault(k, def); }
  static Path p(String k, String def) { return Paths.get(o(k, def)); }

  public static void main(String[] args) throws Exception {
    // Splits at the first '=', so a value may itself contain '=' ("a=b=c" gives key a and value
    // "b=c"); an argument with no '=' makes substring throw and ends the run.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    // Made absolute so that every path derived from it is absolute, including those written into
    // the test config.
    Path base = p("basedir", ".").toAbsolutePath();
    Path target = base.resolve(o("target", "target"));
    Path aarFiles = target.resolve("aar-files");          // main AARs (copy-dependencies, runtime scope)
    Path aarFilesTest = target.resolve("aar-files-test"); // all AARs incl. test scope
    Path aarDir = target.resolve("aar");
    Path resFix = target.resolve("aar-res");
    Path classes = target.resolve("classes");
    Path testClasses = target.resolve("test-classes");
    Path genDir = target.resolve(o("genDir", "generated-sources/r"));
    Path apk = target.resolve("resources.ap_");
    Path manifest = base.resolve(o("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(o("res", "src/main/res"));
    Path assets = base.resolve(o("assets", "src/main/assets"));
    Path javaSrc = base.resolve(o("javaSrc", "src/main/java"));
    String aapt = o("aapt", "aapt");
    // Unlike the other inputs, frameworkRes is not resolved against basedir, so a relative value
    // is read from the working directory.
    Path fw = Paths.get(o("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
    Path fwExtSrc = base.resolve(o("frameworkExt", "build-tools/framework-ext"));
    // Checked before any AAR is unpacked, so a missing framework package fails at once.
    if (!Files.exists(fw)) die("missing " + fw + " (apt-get install aapt android-framework-res)");

    // 1. unpack AARs
    List<Path> mainAars = list(aarFiles, ".aar");
    // Test-only AARs are the ones in the test copy whose file name is not among the main ones, so
    // an artifact present in both sets is unpacked once, with its classes in the main output.
    Set<String> mainNames = mainAars.stream().map(f -> f.getFileName().toString()).collect(Collectors.toSet());
    List<Path> testOnlyAars = list(aarFilesTest, ".aar").stream()
        .filter(f -> !mainNames.contains(f.getFileName().toString())).collect(Collectors.toList());
    List<Path> libs = new ArrayList<>();
    // Main classes go to classes and test-only classes to test-classes; libs keeps both in this
    // order for the resource and R steps.
    for (Path f : mainAars) libs.add(unpackAar(f, aarDir, classes));
    for (Path f : testOnlyAars) libs.add(unpackAar(f, aarDir, testClasses));

    // 2. sanitize library res for aapt1
    deleteTree(resFix);
    // Macros are gathered from every library before any file is rewritten, because one AAR's
    // resources may use a macro defined in another; a name defined twice keeps the value read
    // last.
    Map<String, String> macros = new HashMap<>();
    List<Path> libsWithRes = new ArrayList<>();
    for (Path l : libs) {
      Path r = l.resolve("res");
      // A library counts only if its res tree holds at least one file, so an empty or missing res
      // never reaches aapt.
      if (Files.isDirectory(r) && countFiles(r) > 0) libsWithRes.add(l);
    }
    for (Path l : libsWithRes) for (Path f : listTree(l.resolve("res"))) {
      if (isValuesXml(f)) {
        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL).matcher(read(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    // Sorted set: each id appears once in ids.xml, in the same order on every run.
    Set<String> ids = new TreeSet<>();
    Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    for (Path l : libsWithRes) {
      Path src = l.resolve("res"), dst = resFix.resolve(l.getFileName().toString()).resolve("res");
      for (Path f : listTree(src)) {
        // Mirrors the tree under aar-res/<AAR name>/res, so each library keeps its own resource
        // directory for aapt.
        Path out = dst.resolve(src.relativize(f).toString());
        Files.createDirectories(out.getParent());
        // Non-XML files are copied unchanged; Files.copy fails when the target already exists,
        // which the earlier deleteTree(resFix) prevents.
        if (!f.toString().endsWith(".xml")) { Files.copy(f, out); continue; }
        // Macros are expanded in every XML file, layouts included, but only values files also go
        // through fixValues.
        String t = expandMacros(read(f), macros);
        if (isValuesXml(f)) t = fixValues(t);
        // Ids are gathered after expansion, so an id that appears only inside a macro value is
        // found too.
        Matcher m = plusId.matcher(t); while (m.find()) ids.add(m.group(1));
        Files.write(out, t.getBytes(StandardCharsets.UTF_8));
      }
    }
    // App res is only scanned for ids here and is not rewritten.
    if (Files.isDirectory(appRes)) for (Path f : listTree(appRes)) if (f.toString().endsWith(".xml")) {
      Matcher m = plusId.matcher(read(f)); while (m.find()) ids.add(m.group(1));
    }
    // All collected ids go into one extra resource dir, _ids, which aapt receives as its last -S
    // argument.
    Path idsRes = resFix.resolve("_ids/res/values/ids.xml");
    Files.createDirectories(idsRes.getParent());
    StringBuilder sb = new StringBuilder("<resources>\n");
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.write(idsRes, sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));

    // aapt1 has no "navigation" resource type: navigation graphs are compiled as res/xml
    // (copy of the app res with navigation*/ -> xml*/ and @navigation/ -> @xml/), and the app R
    // gets an R.navigation class with the same ids.
    Set<String> navGraphs = new TreeSet<>();
    Path appResForAapt = appRes;
    // Only top-level entries are checked, e.g. navigation or navigation-land; without one, the app
    // res is passed to aapt in place.
    if (Files.isDirectory(appRes) && Files.list(appRes).anyMatch(d -> d.getFileName().toString().startsWith("navigation"))) {
      // Rebuilt from scratch on every run, so files deleted from the app res do not linger in the
      // copy.
      appResForAapt = target.resolve("app-res");
      deleteTree(appResForAapt);
      for (Path f : listTree(appRes)) {
        String dir = f.getParent().getFileName().toString();
        // Qualifiers are kept: navigation-land becomes xml-land and plain navigation becomes xml.
        String outDir = dir.startsWith("navigation") ? "xml" + dir.substring("navigation".length()) : dir;
        // A graph's name is its file name without .xml, e.g. main_graph.xml gives main_graph,
        // which later becomes an R.navigation field.
        if (dir.startsWith("navigation")) navGraphs.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
        Path out = appResForAapt.resolve(outDir).resolve(f.getFileName().toString());
        Files.createDirectories(out.getParent());
        // The @navigation/ rewrite applies to every XML file in the app res, not only to the
        // graphs.
        if (f.toString().endsWith(".xml")) Files.write(out, read(f).replace("@navigation/", "@xml/").getBytes(StandardCharsets.UTF_8));
        else Files.copy(f, out);
      }
    }

    // 3. framework extension package (resources public after API 29, at their real ids)
    Path fwExt = target.resolve("framework-ext.apk");
    // Built with -x from the framework-ext manifest and res, with no -I; the resulting .apk is one
    // of the includes in step 4, and a failure stops the run.
    run(List.of(aapt, "package", "-f", "-x", "-M", fwExtSrc.resolve("AndroidManifest.xml").toString(),
        "-S", fwExtSrc.resolve("res").toString(), "-F", fwExt.toString()), true);

    // 4. aapt package. Order: app res first (wins), then libraries, dependents before dependencies
    // (approximated by the size of each AAR's R.txt, which lists its dependencies' symbols too).
    libsWithRes.sort(Comparator.comparingLong((Path l) -> -lines(l.resolve("R.txt"))).thenComparing(Path::toString));
    Path symDir = target.resolve("aapt-symbols");
    // Deleted and recreated so that it holds only this run's R.txt and R.java.
    deleteTree(symDir); Files.createDirectories(symDir);
    Files.createDirectories(apk.getParent());
    // --auto-add-overlay lets a later -S dir add resources that earlier dirs lack, and the two -I
    // packages supply framework and extension resources for references without packaging them.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-crunch",
        "-M", manifest.toString(), "-I", fw.toString(), "-I", fwExt.toString()));
    // appResForAapt is the rewritten navigation copy when one was made, otherwise appRes itself.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appResForAapt.toString()); }
    for (Path l : libsWithRes) { cmd.add("-S"); cmd.add(resFix.resolve(l.getFileName().toString()).resolve("res").toString()); }
    cmd.add("-S"); cmd.add(resFix.resolve("_ids/res").toString());
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // aapt1 writes R.txt only together with R.java (-m -J); that R.java is not used
    cmd.addAll(List.of("-F", apk.toString(), "-m", "-J", symDir.toString(), "--output-text-symbols", symDir.toString()));
    run(cmd, true);

    // 5. R classes
    // R stays in the namespace (rPackage) while the manifest carries the application id
    String appPkg = o("rPackage", manifestPackage(manifest));
    Map<String, String> values = new LinkedHashMap<>(); // "type name" -> value
    Map<String, String> kinds = new HashMap<>();        // "type name" -> int | int[]
    // Each line reads kind, type, name and value, e.g. "int id title 0x1" or "int[] styleable Foo
    // { 0x1, 0x2 }"; the limit of 4 keeps the whole array text as one value.
    for (String line : Files.readAllLines(symDir.resolve("R.txt"))) {
      String[] s = line.split(" ", 4);
      // Lines with fewer than four fields, such as blank lines, are skipped.
      if (s.length < 4) continue;
      values.put(s[1] + " " + s[2], s[3]); kinds.put(s[1] + " " + s[2], s[0]);
    }
    for (String g : navGraphs) {
      // R.navigation.<graph> takes the id that aapt gave xml/<graph>, so both names point to the
      // same resource.
      values.put("navigation " + g, values.get("xml " + g)); kinds.put("navigation " + g, "int");
    }
    deleteTree(genDir);
    Map<String, Set<String>> perPkg = new TreeMap<>();
    // The app package gets every symbol in the final table, and a library package gets only the
    // keys in its own R.txt.
    perPkg.put(appPkg, new LinkedHashSet<>(values.keySet()));
    for (Path l : libs) {
      Path rtxt = l.resolve("R.txt");
      // A library with no R.txt, or an empty one, gets no R class.
      if (!Files.exists(rtxt) || lines(rtxt) == 0) continue;
      String pkg = manifestPackage(l.resolve("AndroidManifest.xml"));
      // Two libraries with the same package, or a library that shares the app package, merge into
      // one key set and so into one R class.
      Set<String> keys = perPkg.computeIfAbsent(pkg, k -> new LinkedHashSet<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] s = line.split(" ", 4);
        // Only type and name are needed here; the values always come from the final table, so
        // library R fields carry the ids of this build.
        if (s.length >= 3) keys.add(s[1] + " " + s[2]);
      }
    }
    int rCount = 0; List<String> skipped = new ArrayList<>();
    for (Map.Entry<String, Set<String>> e : perPkg.entrySet()) {
      String pkg = e.getKey();
      // A committed R.java in javaSrc is left alone, and no second R is generated for that
      // package; the package is only listed in the summary.
      if (Files.exists(javaSrc.resolve(pkg.replace('.', '/')).resolve("R.java"))) { skipped.add(pkg); continue; }
      writeR(genDir, pkg, e.getValue(), values, kinds, pkg.equals(appPkg));
      rCount++;
    }

    // 6. Robolectric test config
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties pr = new Properties();
    pr.setProperty("android_resource_apk", apk.toString());
    pr.setProperty("android_merged_manifest", manifest.toString());
    // Assets are named only when the directory exists, matching the -A argument given to aapt.
    if (Files.isDirectory(assets)) pr.setProperty("android_merged_assets", assets.toString());
    pr.setProperty("android_custom_package", appPkg);
    try (OutputStream os = Files.newOutputStream(cfg)) { pr.store(os, "written by build-tools/AndroidResources.java"); }

    System.out.println("[android-resources] " + mainAars.size() + " AARs (+" + testOnlyAars.size() + " test), "
        + libsWithRes.size() + " with res, " + macros.size() + " macros expanded, " + rCount + " R classes"
        + (skipped.isEmpty() ? "" : " (kept committed R for " + skipped + ")") + ", "
        + (System.currentTimeMillis() - t0) + " ms");
  }

  /**
   * Unpacks one AAR into aarDir/<name> and returns that directory. The .unpacked stamp skips
   * re-unzipping until the AAR file is newer than the stamp, but the jar contents are copied into
   * classesOut on every call.
   */
  static Path unpackAar(Path aar, Path aarDir, Path classesOut) throws IOException {
    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = aarDir.resolve(name);
    Path stamp = dir.resolve(".unpacked");
    if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
      // Wiped first, so files that a newer AAR no longer contains do not survive.
      deleteTree(dir);
      unzip(Files.newInputStream(aar), dir, n -> true);
      // Written last, so a run interrupted during unzip leaves no stamp and the AAR is unpacked
      // again.
      Files.write(stamp, new byte[0]);
    }
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    jars.addAll(list(dir.resolve("libs"), ".jar"));
    // The filter drops module-info.class and the copies under META-INF/versions, and from the rest
    // of META-INF keeps only .kotlin_module files and services entries; a later jar overwrites
    // same-named files from an earlier one.
    for (Path j : jars) unzip(Files.newInputStream(j), classesOut,
        n -> !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/")
            && (!n.startsWith("META-INF/") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/")));
    return dir;
  }

  static String expandMacros(String t, Map<String, String> macros) {
    if (!t.contains("@macro/")) return t;
    Pattern mp = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
      Matcher m = mp.matcher(t); StringBuffer b = new StringBuffer();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
        // quoteReplacement keeps '$' and backslashes in a value literal instead of reading them as
        // group references.
        m.appendReplacement(b, Matcher.quoteReplacement(v));
      }
      m.appendTail(b); t = b.toString();
    }
    return t;
  }

  static String fixValues(String t) {
    // Definitions are dropped because every reference was already expanded.
    t = t.replaceAll("(?s)<macro name=\"[^\"]+\">.*?</macro>", "");
    // Both the empty-element form and the open/close form become an item, e.g. <id name="x"/>
    // becomes <item type="id" name="x"/>.
    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
    // Only percentage values match, e.g. <dimen name="w">50%p</dimen> becomes a fraction item
    // holding 50%p; plain numbers and values with units stay as they are.
    t = t.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // Two patterns cover both attribute orders, and only attrs named android:... lose their
    // format, e.g. <attr name="android:foo" format="color"/> keeps just its name.
    t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
    t = t.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
    return t;
  }

  /**
   * Groups declarations by type in a TreeMap, so the nested classes come out sorted by type name
   * and each holds its fields in the key set's order.
   */
  static void writeR(Path genDir, String pkg, Set<String> keys, Map<String, String> values,
                     Map<String, String> kinds, boolean isApp) throws IOException {
    Map<String, List<String>> byType = new TreeMap<>();
    for (String k : keys) {
      if (!values.containsKey(k)) continue; // symbol of a library not in the final table
      String[] s = k.split(" ");
      String v = values.get(k);
      String decl = "int[]".equals(kinds.get(k))
          ? "public static final int[] " + s[1] + " = " + v.replace("{", "{").trim() + ";"
          : "public static final int " + s[1] + " = " + v + ";";
      byType.computeIfAbsent(s[0], x -> new ArrayList<>()).add(decl);
    }
    // Private constructors keep R and its nested classes from being instantiated.
    StringBuilder b = new StringBuilder("/* generated by build-tools/AndroidResources.java */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, List<String>> e : byType.entrySet()) {
      b.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n");
      for (String d : e.getValue()) b.append("    ").append(d).append('\n');
      b.append("  }\n");
    }
    b.append("}\n");
    Path f = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.write(f, b.toString().getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Finds the first package attribute inside a <manifest> tag by regex rather than by XML parsing;
   * a manifest without one ends the run.
   */
  static String manifestPackage(Path m) throws IOException {
    Matcher x = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(read(m));
    if (!x.find()) die("no package attribute in " + m);
    return x.group(1);
  }

  static boolean isValuesXml(Path f) {
    // True for any .xml file whose directory name starts with values, e.g.
    // res/values-night/colors.xml.
    return f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values");
  }

  /**
   * Reads all output before waitFor, so the child cannot block on a full pipe; the kept lines are
   * printed only after the process ends.
   */
  static void run(List<String> cmd, boolean failOnError) throws Exception {
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    List<String> out = new ArrayList<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
      String line;
      while ((line = r.readLine()) != null) {
        // aapt1 warns about the framework extension package (entry counts); that noise is expected
        if (line.startsWith("ResourceType W") || line.contains("Package not found for resource #0101") || line.isBlank()) continue;
        out.add(line);
      }
    }
    int rc = pr.waitFor();
    out.forEach(System.out::println);
    // Only the first three words of the command are shown, e.g. "aapt package -f ..."; when
    // failOnError is false, a nonzero exit is ignored.
    if (rc != 0 && failOnError) die("command failed (" + rc + "): " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 3))) + " ...");
  }

  /**
   * Directory entries are skipped because parents are created for each file, and existing files
   * are replaced; closing the ZipInputStream also closes in.
   */
  static void unzip(InputStream in, Path dest, java.util.function.Predicate<String> filter) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      ZipEntry e;
      while ((e = z.getNextEntry()) != null) {
        String n = e.getName();
        if (e.isDirectory() || !filter.test(n)) continue;
        Path out = dest.resolve(n).normalize();
        if (!out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static List<Path> list(Path dir, String ext) throws IOException {
    // A missing directory gives an empty list, e.g. an AAR with no libs folder.
    if (!Files.isDirectory(dir)) return new ArrayList<>();
    try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(ext)).sorted().collect(Collectors.toList()); }
  }
  static List<Path> listTree(Path dir) throws IOException {
    // Regular files at any depth, sorted by path; unlike list, a missing directory throws, so
    // callers check first.
    try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
  }
  static long countFiles(Path dir) throws IOException { return listTree(dir).size(); }
  static long lines(Path f) {
    // Missing or unreadable files count as zero lines.
    try { return Files.exists(f) ? Files.readAllLines(f).size() : 0; } catch (IOException e) { return 0; }
  }
  static String read(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.UTF_8); }
  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    // Reverse path order visits children before their parents, so each directory is already empty
    // when it is deleted.
    try (Stream<Path> s = Files.walk(d)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
  /**
   * Exits the JVM with status 1, so no code after a die call runs.
   */
  static void die(String msg) { System.err.println("[android-resources] ERROR: " + msg); System.exit(1); }
}
