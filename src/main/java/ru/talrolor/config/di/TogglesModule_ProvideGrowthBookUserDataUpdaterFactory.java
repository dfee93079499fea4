/*
 * Supplies a GrowthBookUserDataUpdaterImpl built from the cached user repository, the app version,
 * the retail brand provider, the preferences API and the GrowthBook experiments provider. The
 * constructor or create() stores the providers, and they are resolved only in get(). Each call
 * resolves all five and builds a new updater, so any sharing of updaters comes from how this
 * factory is scoped.
 */
package ru.talrolor.config.di;

import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.growthbook.GrowthBookUserDataUpdaterImpl;
import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

public final class TogglesModule_ProvideGrowthBookUserDataUpdaterFactory implements Factory {
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<AppVersion> appVersionProvider;

  public final Provider<RetailBrandProvider> retailBrandProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider;

  /**
   * Three of the five providers are raw types, so their values are not type-checked when stored. A
   * mismatched provider fails only with ClassCastException in get(), when its value is passed to
   * the updater's constructor.
   */
  public TogglesModule_ProvideGrowthBookUserDataUpdaterFactory(TogglesModule module,
      Provider<CachedUserRepository> cachedUserRepositoryProvider,
      Provider appVersionProvider,
      Provider retailBrandProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider growthBookExperimentsProvider) {
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.appVersionProvider = appVersionProvider;
    this.retailBrandProvider = retailBrandProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.growthBookExperimentsProvider = growthBookExperimentsProvider;
  }

  @Override
  public final Object get() {
    // Argument order must match the updater's constructor: user repository, app version, brand,
    // preferences, experiments.
    return new GrowthBookUserDataUpdaterImpl(cachedUserRepositoryProvider.get(), appVersionProvider.get(), retailBrandProvider.get(), preferencesApiProvider.get(), growthBookExperimentsProvider.get());
  }

  public static TogglesModule_ProvideGrowthBookUserDataUpdaterFactory create(TogglesModule module, Provider<CachedUserRepository> cachedUserRepositoryProvider, Provider appVersionProvider, Provider retailBrandProvider, Provider<PreferencesApi> preferencesApiProvider, Provider growthBookExperimentsProvider) {
    return new TogglesModule_ProvideGrowthBookUserDataUpdaterFactory(module, cachedUserRepositoryProvider, appVersionProvider, retailBrandProvider, preferencesApiProvider, growthBookExperimentsProvider);
  }
}
