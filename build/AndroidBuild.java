/*
 * Turns the command line into a step name and key=value options, then runs either prep or kotlinc.
 * The two steps share directories under target: prep leaves the generated R sources, the merged
 * AAR classes in target/kotlinc/aar-classes and the stripped android-all jar, and kotlinc puts all
 * three on its source list or classpath, so prep has to run first. Small helpers list directories
 * in sorted order, unpack archives, delete trees and run child processes, failing the build on any
 * non-zero exit.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build steps that Maven has no plug-in for, run by exec-maven-plugin through JDK 17's single-file launch
 * (paths are relative to the project directory, which is the working directory).
 *
 * prep:    unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes into
 *          target/classes (test AARs into target/test-classes), runs Debian's aapt over src/main/res and the
 *          AARs' res (R classes for the app, its extra packages and the AARs' packages; the resource apk for
 *          Robolectric), and writes a copy of android-all without Kotlin metadata for kotlinc.
 * kotlinc: compiles the Kotlin sources in a forked kotlinc 1.7.22 with kotlin-android-extensions and kapt
 *          (ARouter's RouteProcessor over Java and Kotlin), leaving out the files the pom lists.
 */
public class AndroidBuild {
    /**
     * Every path built from this is relative, so it resolves against the working directory the
     * step is launched in.
     */
    static final Path TARGET = Paths.get("target");
    /**
     * Absolute path of the framework resource apk passed to aapt with -I, so the app's resources
     * can refer to the platform's; aapt fails if it is absent.
     */
    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * args[0] names the step and every later argument must hold an '='. Text before the first '='
     * is the key and the rest is the value, so "classpath=a:b=c" stores "a:b=c". An argument
     * without '=' makes substring throw, and a repeated key keeps its last value.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            opts.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        if (args[0].equals("prep")) prep(opts);
        else if (args[0].equals("kotlinc")) kotlinc(opts);
        else throw new IllegalArgumentException(args[0]);
    }

    static void prep(Map<String, String> opts) throws Exception {
        Path unpacked = TARGET.resolve("aars/unpacked");
        Path aarClasses = TARGET.resolve("kotlinc/aar-classes");
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        // A sorted set, so each package is passed once and in a stable order; it starts from the
        // colon-separated extraPackages option, which must be given.
        SortedSet<String> packages = new TreeSet<>(Arrays.asList(opts.get("extraPackages").split(":")));
        for (String scope : new String[]{"main", "test"}) {
            Path dir = TARGET.resolve("aars/" + scope);
            if (!Files.isDirectory(dir)) continue;
            // The AARs come back sorted by name, and because unzipClasses keeps the first copy of
            // a class file, a class found in two AARs comes from the one whose name sorts first.
            for (Path aar : list(dir)) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = unpacked.resolve(name);
                // An AAR already unpacked by an earlier build is reused as it stands, not unpacked
                // again.
                if (!Files.isDirectory(out)) unzip(aar, out);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
                if (Files.isDirectory(out.resolve("libs"))) jars.addAll(list(out.resolve("libs")));
                for (Path jar : jars) {
                    if (scope.equals("main")) {
                        // Main-scope classes go both to target/classes, where they ship and run,
                        // and to aar-classes, which kotlinc later puts first on its classpath.
                        unzipClasses(jar, TARGET.resolve("classes"));
                        unzipClasses(jar, aarClasses);
                    } else {
                        unzipClasses(jar, TARGET.resolve("test-classes"));
                    }
                }
                // Test AARs contribute only classes; their manifests, resources and assets are not
                // merged.
                if (!scope.equals("main")) continue;
                Path manifest = out.resolve("AndroidManifest.xml");
                if (Files.exists(manifest)) {
                    // The first package="..." in the AAR's manifest names one more package that
                    // aapt must write an R class for.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                    if (m.find()) packages.add(m.group(1));
                }
                Path res = out.resolve("res");
                // A res directory with nothing in it is not passed to aapt.
                if (Files.isDirectory(res) && !list(res).isEmpty()) resDirs.add(res);
                if (Files.isDirectory(out.resolve("assets"))) assetDirs.add(out.resolve("assets"));
            }
        }
        // The app's own package is dropped because aapt already writes its R class from the -M
        // manifest, and listing it again in --extra-packages would generate it a second time.
        packages.remove(opts.get("package"));

        Path rOut = TARGET.resolve("generated-sources/r");
        // Cleared first, so R classes of packages no longer in the set do not survive from an
        // earlier run.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        Files.createDirectories(TARGET.resolve("android"));
        // -m writes the R sources into package directories under -J, -f overwrites the resource
        // apk, and --auto-add-overlay lets the later -S directories add resources that
        // src/main/res does not have.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK_RES, "-J", rOut.toString(),
                "-F", TARGET.resolve("android/resources.ap_").toString(), "-S", "src/main/res"));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (Files.isDirectory(Paths.get("src/main/assets"))) {
            cmd.add("-A");
            cmd.add("src/main/assets");
        }
        // The AARs' assets too (libphonenumber's metadata, which the phone fields' formatter loads).
        for (Path assets : assetDirs) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.add("--extra-packages");
        // Joined with ':' as --extra-packages expects; for example, the packages {a.b, c.d} give
        // "a.b:c.d".
        cmd.add(String.join(":", packages));
        run(cmd);
        // aapt also writes a Manifest class for the declared permission; the source tree has its own.
        try (Stream<Path> s = Files.walk(rOut)) {
            for (Path p : s.filter(p -> p.getFileName().toString().equals("Manifest.java")).collect(Collectors.toList())) {
                // relativize maps target/generated-sources/r/x/y/Manifest.java to
                // x/y/Manifest.java. A generated Manifest is removed only when a file exists at
                // that path under src/main/java, so the class is not defined twice.
                if (Files.exists(Paths.get("src/main/java").resolve(rOut.relativize(p)))) Files.delete(p);
            }
        }

        Path androidAll = Paths.get(opts.get("androidAll"));
        Path stripped = TARGET.resolve("kotlinc/android-all-nokotlinmeta.jar");
        // The stripped jar is made once and kept across builds, so a changed androidAll option
        // takes effect only after this file is deleted.
        if (!Files.exists(stripped)) {
            Files.createDirectories(stripped.getParent());
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(androidAll)));
                 ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(stripped)))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    String n = e.getName();
                    // Entries ending in .kotlin_module or .kotlin_builtins are dropped; every
                    // other entry is copied byte for byte.
                    if (n.endsWith(".kotlin_module") || n.endsWith(".kotlin_builtins")) continue;
                    // A fresh ZipEntry carries only the name, so sizes and compression are worked
                    // out again for the output instead of being taken from the input entry.
                    out.putNextEntry(new ZipEntry(n));
                    in.transferTo(out);
                    out.closeEntry();
                }
            }
        }
    }

    static void kotlinc(Map<String, String> opts) throws Exception {
        // Each pattern is matched against a file's path relative to its source root and must match
        // the whole path.
        List<Pattern> leftOut = leftOut();
        List<String> sources = new ArrayList<>();
        boolean anyKotlin = false;
        for (String root : new String[]{"src/main/java", "stubs/java"}) {
            Path r = Paths.get(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                // Sorted, so the source list, and with it the argument file, keeps the same order
                // from run to run.
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    String rel = r.relativize(p).toString();
                    if (!(rel.endsWith(".kt") || rel.endsWith(".java")) || leftOut.stream().anyMatch(x -> x.matcher(rel).matches())) continue;
                    anyKotlin |= rel.endsWith(".kt");
                    sources.add(p.toString());
                }
            }
        }
        // The R sources that prep generated are added as one directory, not file by file.
        sources.add(TARGET.resolve("generated-sources/r").toString());

        // Up to date when no input is newer than the last successful run.
        Path stamp = TARGET.resolve("kotlinc/stamp");
        // With no stamp there is no check at all. Otherwise, any file under src/main or
        // stubs/java, or pom.xml itself, modified after the stamp makes the run stale.
        if (Files.exists(stamp)) {
            long last = Files.getLastModifiedTime(stamp).toMillis();
            boolean stale = false;
            for (String root : new String[]{"src/main", "stubs/java", "pom.xml"}) {
                if (!Files.exists(Paths.get(root))) continue;
                try (Stream<Path> s = Files.walk(Paths.get(root))) {
                    stale |= s.anyMatch(p -> p.toFile().lastModified() > last);
                }
            }
            // An up-to-date stamp is still ignored when target/classes is gone, for example when
            // only that directory was deleted.
            if (!stale && Files.exists(TARGET.resolve("classes"))) {
                System.out.println("kotlinc: up to date");
                return;
            }
        }

        Path kapt = TARGET.resolve("generated-sources/kapt");
        // kapt's generated sources are cleared on each run, so sources for removed routes do not
        // linger.
        deleteTree(kapt);
        Files.createDirectories(kapt);
        String pluginOpt = "plugin:org.jetbrains.kotlin.kapt3:";
        // android-all's android.annotation.Nullable/NonNull are strict for kotlinc, while the SDK's android.jar
        // that the code was written against marks them as "recent" ones, which only warn: warn here too.
        List<String> args = new ArrayList<>(List.of("-no-stdlib", "-no-reflect", "-jvm-target", "17",
                "-Xnullability-annotations=@android.annotation:warn",
                "-Xplugin=" + TARGET.resolve("kotlinc/plugins/kotlin-android-extensions-1.7.22.jar") + ","
                        + TARGET.resolve("kotlinc/plugins/kotlin-annotation-processing-gradle-1.7.22.jar"),
                "-P", "plugin:org.jetbrains.kotlin.android:package=" + opts.get("package"),
                "-P", "plugin:org.jetbrains.kotlin.android:variant=main;" + Paths.get("src/main/res").toAbsolutePath(),
                "-P", pluginOpt + "aptMode=compile",
                "-P", pluginOpt + "sources=" + kapt,
                "-P", pluginOpt + "classes=" + TARGET.resolve("kotlinc/kapt-classes"),
                "-P", pluginOpt + "stubs=" + TARGET.resolve("kotlinc/kapt-stubs"),
                "-P", pluginOpt + "processors=com.alibaba.android.arouter.compiler.processor.RouteProcessor",
                "-P", pluginOpt + "apOption=AROUTER_MODULE_NAME=app"));
        // Every jar in target/kotlinc/apt becomes part of the processor path; list throws if that
        // directory does not exist.
        for (Path jar : list(TARGET.resolve("kotlinc/apt"))) {
            args.add("-P");
            args.add(pluginOpt + "apclasspath=" + jar);
        }
        args.add("-cp");
        // The order matters: the AAR classes come first, then the stripped android-all, then the
        // classpath option, and a class present in more than one entry is taken from the earliest.
        args.add(TARGET.resolve("kotlinc/aar-classes") + File.pathSeparator
                + TARGET.resolve("kotlinc/android-all-nokotlinmeta.jar") + File.pathSeparator + opts.get("classpath"));
        args.add("-d");
        args.add(TARGET.resolve("classes").toString());
        args.addAll(sources);
        Path argFile = TARGET.resolve("kotlinc/args.txt");
        // Each argument is wrapped in double quotes, with backslashes and quotes escaped, so paths
        // containing spaces survive parsing of the @file; C:\a b is written as "C:\\a b".
        Files.write(argFile, args.stream().map(a -> "\"" + a.replace("\\", "\\\\").replace("\"", "\\\"") + "\"")
                .collect(Collectors.toList()));
        if (!anyKotlin) System.out.println("kotlinc: no Kotlin sources, running kapt only");
        // kotlinc runs in a separate JVM from the current JDK with a 3 GB heap; its classpath is
        // every jar in target/kotlinc/lib through the * wildcard.
        run(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-Xmx3g",
                "-cp", TARGET.resolve("kotlinc/lib") + File.separator + "*",
                "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + argFile));
        // Reached only when run returned normally. A failed compile therefore leaves the stamp
        // older than the changed inputs, and the next run compiles again.
        Files.write(stamp, new byte[0]);
    }

    /** The pom's list of source files left out for now, between the left-out markers ("?" is one character). */
    static List<Pattern> leftOut() throws IOException {
        String pom = Files.readString(Paths.get("pom.xml"));
        // Both markers must be in pom.xml; if either is missing, indexOf gives -1 and substring
        // throws.
        String block = pom.substring(pom.indexOf("<!-- left-out:start -->"), pom.indexOf("<!-- left-out:end -->"));
        List<Pattern> files = new ArrayList<>();
        Matcher m = Pattern.compile("<exclude>([^<]+)</exclude>").matcher(block);
        while (m.find()) files.add(Pattern.compile(Pattern.quote(m.group(1).trim()).replace("?", "\\E.\\Q")));
        return files;
    }

    static void run(List<String> cmd) throws Exception {
        // inheritIO sends the tool's output straight to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // The message names the first two words of the command, for example "aapt package exited
        // with 1".
        if (rc != 0) throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " exited with " + rc);
    }

    static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            // Sorted by path, so callers see entries in a fixed order; Files.list throws if dir is
            // missing.
            return s.sorted().collect(Collectors.toList());
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dest = out.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves out, such as "../x", are skipped.
                if (!dest.startsWith(out)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    // The parent is created because an archive need not carry a directory entry
                    // for every file.
                    Files.createDirectories(dest.getParent());
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Only .class files outside META-INF are copied; resources and manifests inside
                // the jars are left behind.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") || !e.getName().endsWith(".class")) continue;
                Path dest = out.resolve(e.getName()).normalize();
                // An existing file is never overwritten, either within this run or from an earlier
                // prep, so the first copy of a class stays.
                if (Files.exists(dest)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each path before its parent (d/a/f, then d/a, then d), so every
            // directory is empty by the time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
