/*
 * Creates DeeplinkRoutingSupport from a BrandConfigProvider and an OmloyDeeplinkRepository,
 * fetching both from providers on each get() call. The static create() method takes the same
 * arguments as the constructor, so wiring code can build the factory without calling new directly.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport;

public final class DeeplinkModule_ProvideDeeplinkRoutingSupportFactory implements Factory<DeeplinkRoutingSupport> {
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<OmloyDeeplinkRepository> omloyDeeplinkRepositoryProvider;

  public DeeplinkModule_ProvideDeeplinkRoutingSupportFactory(DeeplinkModule module,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<OmloyDeeplinkRepository> omloyDeeplinkRepositoryProvider) {
    this.brandConfigProvider = brandConfigProvider;
    this.omloyDeeplinkRepositoryProvider = omloyDeeplinkRepositoryProvider;
  }

  @Override
  public final DeeplinkRoutingSupport get() {
    // Brand configuration is resolved before the repository, matching the constructor's parameter
    // order. Each call yields a separate DeeplinkRoutingSupport.
    return new DeeplinkRoutingSupport(brandConfigProvider.get(), omloyDeeplinkRepositoryProvider.get());
  }

  public static DeeplinkModule_ProvideDeeplinkRoutingSupportFactory create(DeeplinkModule module, Provider<BrandConfigProvider> brandConfigProvider, Provider<OmloyDeeplinkRepository> omloyDeeplinkRepositoryProvider) {
    return new DeeplinkModule_ProvideDeeplinkRoutingSupportFactory(module, brandConfigProvider, omloyDeeplinkRepositoryProvider);
  }
}
