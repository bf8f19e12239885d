/*
 * Creates a tagged logger once at class load and three empty hash maps on construction.
 */
package app.automl;

import java.util.HashMap;

import com.google.android.gms.common.internal.GmsLogger;

public final class ModelManagerHolder {
   static {
      new GmsLogger("AutoMLModelManager", "");
   }

   public ModelManagerHolder() {
      new HashMap<>();
      new HashMap<>();
      new HashMap<>();
   }
}
