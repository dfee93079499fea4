/*
 * Dagger factory that builds a MockInterceptor from a config repository, a content loader and a
 * response cache. All three providers are called inline in the constructor argument list on each
 * get, so every call yields a new interceptor. The static create method takes the same arguments
 * as the constructor.
 */
package ru.talrolor.mock;

import com.torletor.platform.mockinterceptor.MockConfigRepository;
import com.torletor.platform.mockinterceptor.MockContentLoader;
import com.torletor.platform.mockinterceptor.MockInterceptor;
import com.torletor.platform.mockinterceptor.ResponseCache;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MockInterceptorModule_ProvideMockInterceptorFactory implements Factory {
  public final Provider<MockConfigRepository> mockConfigRepositoryProvider;

  public final Provider<MockContentLoader> mockContentLoaderProvider;

  public final Provider<ResponseCache> responseCacheProvider;

  /**
   * The module argument is accepted but not stored; the factory keeps only the three providers.
   */
  public MockInterceptorModule_ProvideMockInterceptorFactory(MockInterceptorModule module,
      Provider<MockConfigRepository> mockConfigRepositoryProvider,
      Provider<MockContentLoader> mockContentLoaderProvider,
      Provider<ResponseCache> responseCacheProvider) {
    this.mockConfigRepositoryProvider = mockConfigRepositoryProvider;
    this.mockContentLoaderProvider = mockContentLoaderProvider;
    this.responseCacheProvider = responseCacheProvider;
  }

  @Override
  public Object get() {
    // Java evaluates the arguments left to right, so the config repository provider runs first,
    // then the loader, then the cache.
    return new MockInterceptor(mockConfigRepositoryProvider.get(), mockContentLoaderProvider.get(), responseCacheProvider.get());
  }

  public static MockInterceptorModule_ProvideMockInterceptorFactory create(MockInterceptorModule module, Provider<MockConfigRepository> mockConfigRepositoryProvider, Provider<MockContentLoader> mockContentLoaderProvider, Provider<ResponseCache> responseCacheProvider) {
    return new MockInterceptorModule_ProvideMockInterceptorFactory(module, mockConfigRepositoryProvider, mockContentLoaderProvider, responseCacheProvider);
  }
}
