/*
 * Walks each AAR in target/aar/test. The first time it meets one, it jetifies it unless its name
 * starts with androidx. or com.google.android.material, then unpacks it into aar/unpacked. On
 * every run it extracts the classes from the AAR's jars. AARs whose file name is also in aar/main
 * go to target/classes and give aapt resource folders, R.txt ids and, when their classes use their
 * own R, an extra package. The other AARs go to target/test-classes only. The loop's results end
 * in ids.xml and one aapt call.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by exec-maven-plugin): unpacks the AARs that Maven copied into target/aar, jetifies the
 * ones built on the old Support Library, puts their classes on the main or test class path, and runs
 * Debian's aapt over the module's and the AARs' resources to make R and target/openset.ap_.
 * Arguments: the target folder and the framework-res.apk to link against.
 */
public class AndroidResources {

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        Path base = target.getParent();
        // Membership is by file name, and only aar/test is walked, so an AAR present only in
        // aar/main is not processed.
        Set<String> mainAars = list(target.resolve("aar/main")).stream()
                .map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<String> resDirs = new ArrayList<>();
        // TreeSets drop duplicates and keep sorted order, so ids.xml and the aapt arguments come
        // out the same across runs.
        Set<String> ids = new TreeSet<>();
        Set<String> packages = new TreeSet<>();
        // Built on first need and reused for the later AARs.
        Processor jetifier = null;
        for (Path aar : list(target.resolve("aar/test"))) {
            String file = aar.getFileName().toString();
            String name = file.substring(0, file.length() - 4);
            Path dir = target.resolve("aar/unpacked/" + name);
            // An existing unpack folder skips jetifying, unzipping and the values rewrite;
            // deleting the folder forces them again.
            if (!Files.isDirectory(dir)) {
                Path source = aar;
                if (!name.startsWith("androidx.") && !name.startsWith("com.google.android.material")) {
                    if (jetifier == null) {
                        jetifier = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
                    }
                    source = target.resolve("aar/jetified/" + file);
                    Files.createDirectories(source.getParent());
                    jetifier.transform2(Set.of(new FileMapping(aar.toFile(), source.toFile())), true, false);
                }
                unzip(Files.readAllBytes(source), dir, null, null);
                for (Path values : list(dir.resolve("res/values"))) {
                    // aapt v1 knows no <id name="x"/>, nor a format on an android: attr
                    Files.writeString(values, Files.readString(values).replaceAll("<id name=", "<item type=\"id\" name=")
                            .replaceAll("<attr format=\"[a-z|]+\" name=\"android:", "<attr name=\"android:"));
                }
            }
            boolean main = mainAars.contains(file);
            Path classes = target.resolve(main ? "classes" : "test-classes");
            List<Path> jars = new ArrayList<>(list(dir.resolve("libs")));
            jars.add(dir.resolve("classes.jar"));
            StringBuilder classText = new StringBuilder();
            for (Path jar : jars) {
                // This runs for cached AARs too, so the class folders are refilled after a clean.
                if (Files.exists(jar)) unzip(Files.readAllBytes(jar), classes, ".class", classText);
            }
            // Test-only AARs add classes but give nothing to aapt.
            if (!main) continue;
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && !list(res).isEmpty()) resDirs.add(res.toString());
            Path rTxt = dir.resolve("R.txt");
            if (Files.exists(rTxt)) {
                for (String line : Files.readAllLines(rTxt)) {
                    String[] parts = line.split(" ");
                    // A line such as "int id toolbar 0x7f0a0001" adds "toolbar"; lines of other
                    // types and lines with fewer than three parts are ignored.
                    if (parts.length >= 3 && parts[0].equals("int") && parts[1].equals("id")) ids.add(parts[2]);
                }
            }
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            // For package "com.a.b" it looks for "com/a/b/R$" in the class bytes; only then is the
            // package passed to --extra-packages, joined with colons.
            if (m.find() && classText.indexOf(m.group(1).replace('.', '/') + "/R$") >= 0) {
                packages.add(m.group(1));
            }
        }
        // Rewritten on every run, even with no ids; the folder's parent is passed below as one
        // more -S folder.
        Path idsDir = target.resolve("aar/ids/values");
        Files.createDirectories(idsDir);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) xml.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsDir.resolve("ids.xml"), xml.append("</resources>\n"));

        Path out = target.resolve("generated-sources/aapt");
        Files.createDirectories(out);
        // -f overwrites existing output, -m places R.java under package folders in -J, and
        // --auto-add-overlay accepts resources found only in a later -S folder.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[1],
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            command.add("-S");
            command.add(res);
        }
        command.addAll(List.of("-S", idsDir.getParent().toString(), "-J", out.toString(),
                "-F", target.resolve("openset.ap_").toString()));
        if (!packages.isEmpty()) {
            command.add("--extra-packages");
            command.add(String.join(":", packages));
        }
        int code = new ProcessBuilder(command).inheritIO().start().waitFor();
        if (code != 0) {
            System.err.println("aapt failed: " + String.join(" ", command));
            // Exiting with aapt's nonzero code fails the build step that runs this class.
            System.exit(code);
        }
    }

    private static List<Path> list(Path dir) throws IOException {
        // A missing folder gives an empty list instead of an exception; sorting fixes the
        // processing order.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> files = Files.list(dir)) {
            return files.sorted().collect(Collectors.toList());
        }
    }

    /** Writes the archive's entries (those ending in suffix, or all when it is null) under dir, their text into text. */
    private static void unzip(byte[] archive, Path dir, String suffix, StringBuilder text) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(archive))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory() || (suffix != null && !entry.getName().endsWith(suffix))) continue;
                Path file = dir.resolve(entry.getName()).normalize();
                // Entries whose normalized path leaves dir, such as "../x.class", are skipped.
                if (!file.startsWith(dir)) continue;
                Files.createDirectories(file.getParent());
                byte[] bytes = zip.readAllBytes();
                Files.write(file, bytes);
                // ISO-8859-1 maps each byte to one char, so class-file bytes survive intact for
                // the indexOf search.
                if (text != null) text.append(new String(bytes, StandardCharsets.ISO_8859_1));
            }
        }
    }
}
