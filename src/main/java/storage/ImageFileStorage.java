/*
 * Copies image files into a "Credit Bureau" folder at the root of external storage and builds
 * paths to JPEG files there. Both methods create the folder with a single-level mkdir if it does
 * not exist.
 */
package storage;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class  ImageFileStorage {

    public static String saveImageCopy(String str, File source, String extension) {
        File dir = new File(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append("Credit Bureau").toString());
        if (!dir.exists()) {
            dir.mkdir();
        }

        // An extension of "png" with the name "receipt" gives ".../Credit Bureau/receipt.png". A
        // null or empty extension gives ".jpg".
        extension = TextUtils.isEmpty(extension) ? ".jpg" : "." + extension;
        File dest = new File(dir + "/" + str + extension);
        try {
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = new FileOutputStream(dest)) {

                byte[] buf = new byte[1024];
                int len;
                // The file is copied in 1 KB chunks until read returns no more bytes. Both streams
                // are closed by try-with-resources.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } catch (Exception e) {
            // Any read or write failure, including a missing source, is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return dest.getAbsolutePath();
    }


    /**
     * Only the File path is built here. The file itself is neither created nor checked.
     */
    public static File getImageFile(String name) {
        File dir = new File(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator).append("Credit Bureau").toString());
        if (!dir.exists()) {
            dir.mkdir();
        }
        return new File(dir + "/" + name + ".jpg");
    }
}
