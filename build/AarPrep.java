/*
 * Prepares Android library archives (.aar) for a build that does not unpack them itself. For each
 * group of four arguments, prepare lists the folder's .aar files in a fixed order and unpacks each
 * one into its own folder with unzip. It merges the code jars into one classes folder and collects
 * resource folders and manifest packages into an optional properties file. Two empty stamp files
 * per archive let later runs skip archives that have not changed. deleteTree clears an archive's
 * old unpack folder before it is unpacked again.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Single-file program (JDK 11+ source launcher), run by maven-antrun's java task.
 * Usage: AarPrep (<folder of .aar files> <unpack folder> <classes folder> <properties file or ->)...
 * (one or more groups of four arguments, so one JVM start serves main and test AARs)
 *
 * Unpacks every .aar of the first folder into <unpack folder>/<name>/, expands the aar's
 * classes.jar and libs/*.jar into <classes folder>, and (if a properties file is named) writes
 *   aar.res.args = -S '<aar>/res' ...   (every aar that has resources)
 *   aar.packages = pkg1:pkg2:...        (manifest package of every aar whose R.txt is not empty,
 *                                        for aapt --extra-packages)
 * Work is skipped for an aar whose stamp is newer than the aar file.
 */
public class AarPrep {
  public static void main(String[] args) throws Exception {
    // A count of zero is also rejected, so a call with no groups fails instead of doing nothing; 8
    // arguments make two groups, while 6 throw.
    if (args.length == 0 || args.length % 4 != 0) {
      throw new IllegalArgumentException("expected groups of 4 arguments, got " + args.length);
    }
    for (int i = 0; i < args.length; i += 4) {
      // Each group is finished, properties file included, before the next starts; "-" in the
      // fourth slot passes null, so no properties file is written for that group.
      prepare(Paths.get(args[i]), Paths.get(args[i + 1]), Paths.get(args[i + 2]),
          "-".equals(args[i + 3]) ? null : Paths.get(args[i + 3]));
    }
  }

  static void prepare(Path aarFiles, Path unpackRoot, Path classesDir, Path props) throws Exception {
    Files.createDirectories(unpackRoot);
    Files.createDirectories(classesDir);

    List<Path> aars = new ArrayList<>();
    // A missing AAR folder is not an error: the list stays empty, and if a properties file is
    // named it still gets empty values and aar.count=0.
    if (Files.isDirectory(aarFiles)) {
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarFiles, "*.aar")) {
        for (Path p : ds) aars.add(p);
      }
    }
    // Sorting by path text fixes the order of the -S arguments and of the package list, whatever
    // order the directory listing returns.
    aars.sort(Comparator.comparing(Path::toString));

    StringBuilder resArgs = new StringBuilder();
    Set<String> packages = new LinkedHashSet<>();
    for (Path aar : aars) {
      // Only a trailing .aar is stripped: lib-1.0.aar gives the folder lib-1.0 and the stamp
      // lib-1.0.stamp.
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dest = unpackRoot.resolve(name);
      Path stamp = unpackRoot.resolve(name + ".stamp");
      // the stamp also records which classes folder got the classes (target/classes may be wiped alone)
      Path classesStamp = classesDir.resolve("META-INF/aar-prep/" + name + ".stamp");
      FileTime aarTime = Files.getLastModifiedTime(aar);
      // Both stamps must exist, but only the unpack stamp's time is compared with the AAR; a newer
      // AAR, or a classes folder wiped on its own, sends the AAR through the full unpack again.
      boolean fresh = Files.exists(stamp) && Files.exists(classesStamp)
          && Files.getLastModifiedTime(stamp).compareTo(aarTime) >= 0;
      if (!fresh) {
        // The old unpack folder goes first so files dropped from a newer AAR do not linger; the
        // classes folder is never cleared here, only written over.
        deleteTree(dest);
        unzip(Files.newInputStream(aar), dest);
        Path classesJar = dest.resolve("classes.jar");
        // Closing the ZipInputStream inside unzip also closes the stream opened here.
        if (Files.exists(classesJar)) unzip(Files.newInputStream(classesJar), classesDir);
        Path libs = dest.resolve("libs");
        if (Files.isDirectory(libs)) {
          try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
            for (Path jar : ds) unzip(Files.newInputStream(jar), classesDir);
          }
        }
        Files.createDirectories(classesStamp.getParent());
        // The stamps are written only after every unzip has succeeded, so an aborted run leaves no
        // stamp and the AAR is redone on the next run.
        Files.write(classesStamp, new byte[0]);
        Files.write(stamp, new byte[0]);
      }
      Path res = dest.resolve("res");
      // This runs for fresh and unpacked AARs alike, because the arguments are rebuilt from the
      // unpack folders on every run; an empty res folder adds nothing.
      if (Files.isDirectory(res) && !isEmpty(res)) {
        resArgs.append(resArgs.length() == 0 ? "" : " ").append("-S '").append(res.toAbsolutePath()).append("'");
      }
      Path manifest = dest.resolve("AndroidManifest.xml");
      Path rTxt = dest.resolve("R.txt");
      // an empty R.txt means the library's code references no R class: no R copy needed for it
      boolean needsR = !Files.exists(rTxt) || Files.size(rTxt) > 0;
      if (needsR && Files.exists(manifest)) {
        String pkg = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(manifest.toFile()).getDocumentElement().getAttribute("package");
        if (!pkg.isEmpty()) packages.add(pkg);
      }
    }
    if (props != null) {
      String text = "# written by build/AarPrep.java\n"
          + "aar.res.args=" + resArgs.toString().replace("\\", "\\\\") + "\n"
          + "aar.packages=" + String.join(":", packages) + "\n"
          + "aar.count=" + aars.size() + "\n";
      // toAbsolutePath gives a bare file name a parent folder that can be created.
      Files.createDirectories(props.toAbsolutePath().getParent());
      Files.write(props, text.getBytes("UTF-8"));
    }
    System.out.println("[AarPrep] " + aars.size() + " aar(s) from " + aarFiles + " -> " + classesDir);
  }

  static boolean isEmpty(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) {
      // The folder counts as empty when the listing yields no first entry; the stream is closed so
      // the directory handle is released.
      return !s.findAny().isPresent();
    }
  }

  static void unzip(InputStream in, Path dest) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(in)) {
      ZipEntry e;
      // A single 64 KiB buffer is reused for every entry of the archive.
      byte[] buf = new byte[65536];
      while ((e = zin.getNextEntry()) != null) {
        // An entry name such as ../x normalizes to a path outside dest, and the startsWith check
        // rejects it before anything is written.
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest.normalize())) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(out);
          continue;
        }
        // Parent folders are made for each file because an archive need not list directory entries
        // before their files.
        Files.createDirectories(out.getParent());
        try (OutputStream os = Files.newOutputStream(out)) {
          int n;
          while ((n = zin.read(buf)) > 0) os.write(buf, 0, n);
        }
        // keep the archive's (old) time stamps so maven-compiler-plugin never sees "new" dependency files
        if (e.getLastModifiedTime() != null) Files.setLastModifiedTime(out, e.getLastModifiedTime());
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse path order lists a/b/c before a/b before a, so each folder is already empty when
      // its turn comes; the result of each delete is not checked.
      s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
    }
  }
}
