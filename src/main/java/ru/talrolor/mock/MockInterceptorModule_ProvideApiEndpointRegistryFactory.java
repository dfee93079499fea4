/*
 * Both lists come from the INSTANCE singletons of GeneratedApiRegistry and
 * MonolithEndpointRegistry, so the factory has no injected inputs.
 */
package ru.talrolor.mock;

import com.torletor.platform.mockinterceptor.ApiEndpointRegistry;

import dagger.internal.Factory;

/**
 * Builds the [com.torletor.platform.mockinterceptor.ApiEndpointRegistry] from the
 * generated API classes and the monolith endpoints.
 */
public final class MockInterceptorModule_ProvideApiEndpointRegistryFactory implements Factory {
  @Override
  public Object get() {
    return new ApiEndpointRegistry(
        GeneratedApiRegistry.INSTANCE.getAllApiClasses(),
        MonolithEndpointRegistry.INSTANCE.getAllEndpoints());
  }

  /**
   * Every get on the factory builds a new ApiEndpointRegistry; create only makes the factory.
   */
  public static MockInterceptorModule_ProvideApiEndpointRegistryFactory create() {
    return new MockInterceptorModule_ProvideApiEndpointRegistryFactory();
  }
}
