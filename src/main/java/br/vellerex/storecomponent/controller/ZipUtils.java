/*
 * Extracts every entry of a zip file under a target directory. It creates directories as it goes
 * and copies each file entry through an 8 KB buffer, closing each output file and then the zip
 * stream in finally blocks.
 */
package br.vellerex.storecomponent.controller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips an issue pack, keeping the paths inside the zip.
 */
public class ZipUtils {

    public static void unzip(File zip, File targetDir) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(targetDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent directories are made for each file as well, because a zip may list a file
                // before its directory entry or without one.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    // ZipInputStream returns -1 at the end of the current entry, which ends this
                    // loop, and getNextEntry then moves on.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
