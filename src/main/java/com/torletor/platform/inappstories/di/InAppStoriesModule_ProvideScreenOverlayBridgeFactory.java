/*
 * Creates a ScreenOverlayBridgeImpl that needs no inputs.
 */
package com.torletor.platform.inappstories.di;

import com.torletor.platform.inappstories.ScreenOverlayBridgeImpl;

import dagger.internal.Factory;

public final class InAppStoriesModule_ProvideScreenOverlayBridgeFactory implements Factory<ScreenOverlayBridgeImpl> {
  @Override
  public ScreenOverlayBridgeImpl get() {
    // A new bridge is made on each get(); only the factory itself is shared.
    return new ScreenOverlayBridgeImpl();
  }

  /**
   * Keeps one shared factory in a static field, created when the JVM first initialises the holder
   * class.
   */
  public static final class InstanceHolder {
    public static final InAppStoriesModule_ProvideScreenOverlayBridgeFactory INSTANCE = new InAppStoriesModule_ProvideScreenOverlayBridgeFactory();
  }
}
