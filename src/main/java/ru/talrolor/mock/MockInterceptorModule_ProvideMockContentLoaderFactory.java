/*
 * Dagger factory with no inputs that creates a new MockContentLoaderImpl on every get; create
 * returns a new factory on each call.
 */
package ru.talrolor.mock;

import dagger.internal.Factory;

public final class MockInterceptorModule_ProvideMockContentLoaderFactory implements Factory {
  @Override
  public Object get() {
    return new MockContentLoaderImpl();
  }

  public static MockInterceptorModule_ProvideMockContentLoaderFactory create() {
    return new MockInterceptorModule_ProvideMockContentLoaderFactory();
  }
}
