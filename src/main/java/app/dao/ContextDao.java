/*
 * A concrete DAO that only keeps the context it was built with.
 */
package app.dao;

import android.content.Context;

public final class ContextDao extends BaseDao {
   public final Context context;

   public ContextDao(Context context) {
      super(context);
      this.context = context;
   }
}
