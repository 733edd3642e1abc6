package packaging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import exceptions.ContentException;

/**
 * A downloaded content package: a zip file that the players unpack into a folder before they show
 * it.
 */
public class ContentPackage {

    private final File file;

    public ContentPackage(File file) {
        this.file = file;
    }

    public ContentPackage(String path) {
        this(new File(path));
    }

    /**
     * True when the file opens as a zip that holds at least one entry.
     */
    public boolean isValid() {
        ZipFile zip = null;
        try {
            zip = new ZipFile(file);
            return zip.size() > 0;
        } catch (IOException e) {
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Unpacks every entry below the given folder, keeping the package's folder structure.
     */
    public void extract(String destinationDir) throws ContentException {
        File destination = new File(destinationDir);
        ZipFile zip = null;
        try {
            zip = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            byte[] buffer = new byte[8192];
            String root = destination.getCanonicalPath();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(destination, entry.getName());
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(root) && !targetPath.startsWith(root + File.separator)) {
                    throw new IOException("Entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
        } catch (IOException e) {
            throw new ContentException("Cannot extract " + file, e);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
