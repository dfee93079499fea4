/*
 * Dagger factory that opens the app-private mock_interceptor_prefs SharedPreferences file and
 * wraps it, together with the endpoint registry, in a MockConfigRepositoryImpl. The context and
 * the registry are taken from their providers on every get.
 */
package ru.talrolor.mock;

import android.content.Context;
import android.content.SharedPreferences;

import com.torletor.platform.mockinterceptor.ApiEndpointRegistry;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Objects;

public final class MockInterceptorModule_ProvideMockConfigRepositoryFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<ApiEndpointRegistry> apiEndpointRegistryProvider;

  /**
   * The module argument is accepted but not kept in a field.
   */
  public MockInterceptorModule_ProvideMockConfigRepositoryFactory(MockInterceptorModule module,
      Provider<Context> contextProvider,
      Provider<ApiEndpointRegistry> apiEndpointRegistryProvider) {
    this.contextProvider = contextProvider;
    this.apiEndpointRegistryProvider = apiEndpointRegistryProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    ApiEndpointRegistry apiEndpointRegistry = apiEndpointRegistryProvider.get();
    // Only this app can read the file. Renaming the file loses mock
    // settings saved under the old name.
    SharedPreferences sharedPreferences = context.getSharedPreferences("mock_interceptor_prefs", Context.MODE_PRIVATE);
    // requireNonNull makes a null SharedPreferences fail here with a NullPointerException rather
    // than later inside the repository.
    return new MockConfigRepositoryImpl(Objects.requireNonNull(sharedPreferences), apiEndpointRegistry);
  }

  /**
   * Builds the factory from the same arguments as the constructor, including the module.
   */
  public static MockInterceptorModule_ProvideMockConfigRepositoryFactory create(MockInterceptorModule module, Provider<Context> contextProvider, Provider<ApiEndpointRegistry> apiEndpointRegistryProvider) {
    return new MockInterceptorModule_ProvideMockConfigRepositoryFactory(module, contextProvider, apiEndpointRegistryProvider);
  }
}
