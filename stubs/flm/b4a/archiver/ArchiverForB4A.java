// Stand-in for the B4A Archiver library, on java.util.zip.
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip archive synchronously, ignoring eventName, so no completion event is raised.
 */
public class ArchiverForB4A {
	/** Unpacks dir/zipFile into destDir, keeping the folders of the archive. */
	public void UnZip(BA ba, String dir, String zipFile, String destDir, String eventName) throws IOException {
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(new File(dir, zipFile)))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				File target = new File(destDir, e.getName());
				if (e.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(target)) {
					in.transferTo(out);
				}
			}
		}
	}
}
