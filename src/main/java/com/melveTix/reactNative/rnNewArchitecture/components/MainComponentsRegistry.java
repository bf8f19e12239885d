/*
 * Wraps a native Fabric component registry. The static block loads fabricjni before any instance
 * exists. register() is the only way to build one: it hands the ComponentFactory to initHybrid and
 * keeps the returned HybridData handle.
 */
package com.melveTix.reactNative.rnNewArchitecture.components;

import com.facebook.jni.HybridData;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

import com.facebook.jni.annotations.DoNotStrip;

@DoNotStrip
public class MainComponentsRegistry {
  static {
    SoLoader.loadLibrary("fabricjni");
  }

  @DoNotStrip private final HybridData mHybridData;

  @DoNotStrip
  private native HybridData initHybrid(ComponentFactory componentFactory);

  @DoNotStrip
  private MainComponentsRegistry(ComponentFactory componentFactory) {
    mHybridData = initHybrid(componentFactory);
  }

  @DoNotStrip
  public static MainComponentsRegistry register(ComponentFactory componentFactory) {
    return new MainComponentsRegistry(componentFactory);
  }
}
