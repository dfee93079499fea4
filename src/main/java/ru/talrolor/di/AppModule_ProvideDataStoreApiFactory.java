/*
 * Provides a DataStoreApiImpl built on the injected Context; the factory holds no instance, so
 * every get() constructs a new implementation.
 */
package ru.talrolor.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.preference.DataStoreApiImpl;

public final class AppModule_ProvideDataStoreApiFactory implements Factory {
  public final Provider<Context> contextProvider;

  public AppModule_ProvideDataStoreApiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    return new DataStoreApiImpl(contextProvider.get());
  }

  public static AppModule_ProvideDataStoreApiFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideDataStoreApiFactory(contextProvider);
  }
}
