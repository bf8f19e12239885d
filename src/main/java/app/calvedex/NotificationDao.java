/*
 * Marks a stored notification read by writing the text '1' to push_is_read of the row whose _id is
 * bound.
 */
package app.calvedex;

import android.content.Context;

@Deprecated
public final class NotificationDao extends BaseDao {


    public NotificationDao(Context context) {
        super(context);
    }


    public final synchronized void markNotificationRead(String id) {

        String query = "UPDATE notification_table set " + "push_is_read" + " =" + "'" + "1" + "' where " + "_id" + "=?";
        database.execSQL(query, new Object[]{id});

    }

}
