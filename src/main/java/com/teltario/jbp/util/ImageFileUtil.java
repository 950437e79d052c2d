package com.teltario.jbp.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes downloaded image bytes to a file in the app's cache, so they can be shared through the
 * FileProvider (cache-path in xml/file_paths) instead of as raw bytes.
 */
public class ImageFileUtil {

    /**
     * Saves the bytes as cacheDir/dirName/fileName, replacing an earlier file of that name; a
     * share scene passes its tag (e.g. "ShareToWXTimeline") as the folder.
     *
     * @return the absolute path of the written file, or null when it could not be written
     */
    public static String saveToCache(Context context, byte[] bytes, String dirName, String fileName) {
        File dir = new File(context.getCacheDir(), dirName);
        // The exists() check comes first because mkdirs() also returns false for a folder that
        // already exists.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w("ImageFileUtil", "cannot create " + dir);
            return null;
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            // Opening without append truncates an earlier file, so a shorter image leaves no old
            // bytes behind.
            out = new FileOutputStream(file);
            // Only IOException is caught; other errors, such as null bytes, reach the caller.
            out.write(bytes);
            out.flush();
            // The path is returned even if the close in finally then fails.
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w("ImageFileUtil", "cannot write " + file + ": " + e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
