package app.automl;

import java.util.HashMap;

import logging.TagLogger;

public final class ModelManagerHolder {
   static {
      // Runs once when the class is first initialized, not on each construction.
      new TagLogger("AutoMLModelManager", "");
   }

   public ModelManagerHolder() {
      new HashMap<>();
      new HashMap<>();
      new HashMap<>();
   }
}
