/*
 * Keeps the caller's context alongside the database handle its parent opens.
 */
package app.calvedex;

import android.content.Context;

@Deprecated
public final class ContextDao extends BaseDao {

    public Context context;

    public ContextDao(Context context) {
        super(context);
        this.context = context;
    }

}
