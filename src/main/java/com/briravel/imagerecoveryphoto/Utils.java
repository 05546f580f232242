package com.briravel.imagerecoveryphoto;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;

/**
 * Storage helpers of the scanners: which volumes to walk and which files are pictures.
 */
public class Utils {

    /**
     * Roots of the mounted external storage volumes: always the primary one, plus each removable
     * volume (SD card, USB drive) that /proc/mounts lists under /storage/XXXX-XXXX and that can be
     * read.
     */
    public static HashSet<String> getExternalMounts() {
        HashSet<String> mounts = new HashSet<>();
        mounts.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(" ");
                if (fields.length > 1 && fields[1].matches("/storage/[0-9A-F]{4}-[0-9A-F]{4}")
                        && new File(fields[1]).canRead()) {
                    mounts.add(fields[1]);
                }
            }
        } catch (IOException e) {
            // no mount table: the primary volume is scanned alone
        }
        return mounts;
    }

    /**
     * A picture is told by its name's extension, in any case.
     */
    public static boolean isImageFile(File file) {
        return file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)");
    }
}
