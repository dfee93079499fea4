/*
 * Passes the toggles repository, fetched on each get(), to provideFaqLinks on the
 * AppModule.INSTANCE singleton and returns that call's result.
 */
package ru.talrolor.di;

import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppModule_ProvideFaqLinksFactory implements Factory {
  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public AppModule_ProvideFaqLinksFactory(Provider<TogglesRepository> togglesRepositoryProvider) {
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    return AppModule.INSTANCE.provideFaqLinks(togglesRepositoryProvider.get());
  }
}
