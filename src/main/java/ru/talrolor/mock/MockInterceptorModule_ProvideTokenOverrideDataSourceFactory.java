/*
 * Dagger factory that wraps the app-private token_override_prefs SharedPreferences file in a
 * TokenOverrideDataSourceImpl, fetching the context on each get.
 */
package ru.talrolor.mock;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Objects;

public final class MockInterceptorModule_ProvideTokenOverrideDataSourceFactory implements Factory {
  public final Provider<Context> contextProvider;

  public MockInterceptorModule_ProvideTokenOverrideDataSourceFactory(MockInterceptorModule module,
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    // This file is separate from mock_interceptor_prefs and private to the app; renaming it loses
    // token overrides saved under the old name.
    SharedPreferences sharedPreferences = context.getSharedPreferences("token_override_prefs", Context.MODE_PRIVATE);
    // A null preferences object fails here with a NullPointerException.
    return new TokenOverrideDataSourceImpl(Objects.requireNonNull(sharedPreferences));
  }

  public static MockInterceptorModule_ProvideTokenOverrideDataSourceFactory create(MockInterceptorModule module, Provider<Context> contextProvider) {
    return new MockInterceptorModule_ProvideTokenOverrideDataSourceFactory(module, contextProvider);
  }
}
