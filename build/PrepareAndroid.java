/*
 * Each AAR path listed in target/android/aars-main.txt or aars-test.txt is unpacked under
 * target/android/unpacked. Its jars are merged into target/classes or target/test-classes, and its
 * res, assets and package name are collected. Those feed a single aapt run, which also takes the
 * app's own manifest, resources and assets. A missing list file is skipped, while a missing aapt
 * or framework resource APK stops the build before aapt runs.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec, generate-sources): unpacks the AAR dependencies listed by the
 * dependency plugin, puts their classes on the main or test class path, and links the app's and
 * the libraries' resources with aapt into R classes and the resource APK Robolectric loads.
 * Usage: java build/PrepareAndroid.java <project dir>
 */
public class PrepareAndroid {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path android = target.resolve("android");
        List<String> resDirs = new ArrayList<>();
        List<String> assetDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String[] set : new String[][] {{"aars-main.txt", "classes"}, {"aars-test.txt", "test-classes"}}) {
            Path list = android.resolve(set[0]);
            if (!Files.exists(list)) continue;
            // Each list file holds one line of paths joined by the platform path separator; an
            // empty file trims to "" and splits into one blank entry, which is skipped.
            for (String aar : Files.readString(list).trim().split(Pattern.quote(File.pathSeparator))) {
                if (aar.isBlank()) continue;
                // For example, /repo/foo-1.0.aar unpacks into unpacked/foo-1.0.
                String name = Path.of(aar).getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = android.resolve("unpacked").resolve(name);
                unzip(Path.of(aar), dir);
                Path classes = target.resolve(set[1]);
                try (var jars = Files.walk(dir)) {
                    // The stream is cast to Iterable so a plain loop can call unzip, whose checked
                    // IOException a forEach lambda could not throw.
                    for (Path jar : (Iterable<Path>) jars.filter(p -> p.toString().endsWith(".jar"))::iterator) {
                        String rel = dir.relativize(jar).toString();
                        // Only the root classes.jar and jars under libs/ are merged; later entries
                        // overwrite same-named class files already in the output.
                        if (rel.equals("classes.jar") || rel.startsWith("libs" + File.separator)) unzip(jar, classes);
                    }
                }
                if (nonEmpty(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
                if (nonEmpty(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets").toString());
                Path rTxt = dir.resolve("R.txt");
                // Only libraries with a non-empty R.txt get an R class; their package is the first
                // package="..." in the manifest, and nothing is added when none matches.
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        if (!new File(FRAMEWORK).exists() || !new File("/usr/bin/aapt").exists()) {
            throw new IllegalStateException("aapt or " + FRAMEWORK
                    + " is missing: apt-get install -y aapt android-framework-res");
        }
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        // -m writes R.java under package directories in -J, and --auto-add-overlay lets later -S
        // directories add resources the first one lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", r.toString(), "-F", android.resolve("resources.ap_").toString()));
        // App assets and resources go ahead of the libraries', because aapt gives the leftmost
        // directory precedence on a name clash.
        if (nonEmpty(base.resolve("src/main/assets"))) assetDirs.add(0, base.resolve("src/main/assets").toString());
        for (String a : assetDirs) cmd.addAll(List.of("-A", a));
        cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (String s : resDirs) cmd.addAll(List.of("-S", s));
        // Packages are joined with colons, so one R class is generated per library package with
        // the same ids.
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output reaches the build log through inheritIO; any non-zero exit fails the step
        // and reports the full command.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }

    /**
     * False for a missing path or a plain file, true once the directory has at least one entry.
     */
    static boolean nonEmpty(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (var s = Files.list(dir)) {
            return s.findAny().isPresent();
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Jar manifests are not copied, so merged jars leave no META-INF/MANIFEST.MF
                // behind.
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Entry names that normalize to a path outside the target, such as ../x, are
                // skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
