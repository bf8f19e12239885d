package com.melveTix.reactNative.rnNewArchitecture.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.util.List;

import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;

/**
 * Class responsible to load the TurboModules. This class has native methods and needs a
 * corresponding C++ implementation to work correctly.
 */
public class MainApplicationTurboModuleManagerDelegate extends ReactPackageTurboModuleManagerDelegate {

  /**
   * Volatile so other threads see the flag once it is set.
   */
  public static volatile boolean soLibsLoaded = false;

  public MainApplicationTurboModuleManagerDelegate(
      ReactApplicationContext context, List<ReactPackage> packages) {
    super(context, packages);
  }

  @Override
  public native HybridData initHybrid();

  @Override
  public synchronized void maybeLoadOtherSoLibraries() {
    if (!soLibsLoaded) {
      SoLoader.loadLibrary("rndiffapp_appmodules");
      soLibsLoaded = true;
    }
  }

  /**
   * Implemented in native code from the loaded libraries.
   */
  public native boolean canCreateTurboModule(String moduleName);
}
