/*
 * Looks up the file-system path stored in the media DATA column for a content URI, with an
 * optional selection and arguments. It reads only the first matching row. No cursor or no rows
 * gives null, and the cursor is closed on every path.
 */
package imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaPathResolver {

    public static String getDataPath(Context context, Uri uri,
                                     String selection, String[] selectionArgs) {
        String[] dataColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, dataColumn, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // This throws if the provider's result has no DATA column, so some URIs fail here
                // instead of returning null.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }
}
