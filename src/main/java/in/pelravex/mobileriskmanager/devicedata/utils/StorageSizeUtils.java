package in.pelravex.mobileriskmanager.devicedata.utils;

import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.NonNull;

import in.pelravex.logger.Logger;

import java.io.File;

public final class StorageSizeUtils {

    /**
     * Calculates total size of external storage
     *
     * @return long - total size, or -1 if it cannot be read
     */

    public static long getExternalStorageSize() {
        // The result is -1 whenever the size is unknown: the media is not mounted, the directory
        // does not exist, or StatFs rejects the path.
        long value = -1;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            if (path.exists()) {
                try {
                    StatFs stat = new StatFs(path.getAbsolutePath());
                    long blockCount = stat.getBlockCountLong();
                    long blockSize = stat.getBlockSizeLong();
                    // Total bytes equal the block count times the block size, e.g. 1,000,000
                    // blocks × 4096 bytes = 4,096,000,000.
                    value = blockCount * blockSize;
                } catch (IllegalArgumentException exception) {
                    return -1;
                }
            }
        }
        return value;
    }

    /**
     * Returns a StatFs instance for the given path
     *
     * @param directory - filepath
     * @return StatFs - instance, or null if it cannot be created
     */
    public static StatFs createStatFs(@NonNull final String directory) {
        StatFs statFs = null;
        try {
            statFs = new StatFs(directory);
        } catch (IllegalArgumentException exception) {
            // Failure is only logged. Callers get null and must check for it before use.
            Logger.getLogger("StorageSizeUtils").error("StatF Exception", exception.getMessage());
        }
        return statFs;
    }
}
