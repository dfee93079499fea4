/*
 * Dagger factory with no inputs that returns a new ResponseCacheImpl on every get; create only
 * makes a new factory.
 */
package ru.talrolor.mock;

import com.torletor.platform.mockinterceptor.ResponseCacheImpl;

import dagger.internal.Factory;

public final class MockInterceptorModule_ProvideResponseCacheFactory implements Factory {
  @Override
  public Object get() {
    return new ResponseCacheImpl();
  }

  public static MockInterceptorModule_ProvideResponseCacheFactory create() {
    return new MockInterceptorModule_ProvideResponseCacheFactory();
  }
}
