/*
 * Adapts one object to several callback interfaces, and the int mode selects what invoke does.
 * apply groups cursor rows into a map that the caller owns, keyed by a long, with each key holding
 * a set of pairs. invoke either refreshes a PageView or passes a PermissionRequest's state to a
 * y_2.b_2 listener.
 */
package app.callbacks;

import android.database.Cursor;

import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.y_2;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.tasks.PermissionRequest;
import playerutil.Callbacks;
import pending.tasks.PageView;

public final class CursorGroupLoader implements EventsDatabase.Transform, Callbacks.Mapper, com.google.firebase.firestore.remote.c_2.a_2 {
    public final int mode;
    public final Object target;

    @Override
    public final Object apply(Object obj) {
        // target must be the caller's Map<Long, Set<EventsDatabase.Pair>>; rows are added to it in
        // place, and apply itself always returns null.
        Map<Long, Set<EventsDatabase.Pair>> map = (Map) target;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            // Column 0 is the grouping key, and columns 1 and 2 become the two strings of each
            // pair.
            long key = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(key));
            // The first row for a key creates that key's set, so two rows with key 5 end up as
            // map{5 -> set holding both pairs}.
            if (set == null) {
                set = new HashSet();
                map.put(key, set);
            }
            set.add(new EventsDatabase.Pair(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void invoke(Object o) {
        PermissionRequest request;
        y_2.b_2 listener;
        int i;
        // Mode 1 expects target to be a PermissionRequest and o a y_2.b_2 listener; every other
        // mode treats o as a PageView.
        switch(mode) {
            default:
                ((PageView) o).onRefresh();
                break;
            case 1:
                request = (PermissionRequest) target;
                listener = (y_2.b_2) o;
                i = k_2.H;
                listener.j(request.state);
        }
    }

    public CursorGroupLoader(Object obj, int i) {
        mode = i;
        target = obj;
    }
}
