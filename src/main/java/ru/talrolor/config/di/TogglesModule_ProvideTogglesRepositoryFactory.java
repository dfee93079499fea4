/*
 * Builds a TogglesRepositoryImpl from eight providers covering toggle sources, GrowthBook
 * experiments, the server manager, a network attribute repository, brand config, store type and
 * app version. Seven are resolved eagerly when get() runs. Only the Toggle provider is wrapped in
 * a Lazy, so Toggle is requested only when the repository first asks for it. The constructor and
 * create() just store the providers.
 */
package ru.talrolor.config.di;

import com.torletor.kmp.toggle.api.kmp.Toggle;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.entity.StoreType;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.torletor.platform.user.AdjustNetworkAttributeRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.ToggleProvider;
import ru.talrolor.config.TogglesRepositoryImpl;
import ru.talrolor.network.ServerManager;

public final class TogglesModule_ProvideTogglesRepositoryFactory implements Factory {
  public final Provider<ToggleProvider> toggleProvider;

  public final Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider;

  public final Provider<ServerManager> serverManagerProvider;

  public final Provider<AdjustNetworkAttributeRepository> adjustNetworkAttributeRepositoryProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<StoreType> storeTypeProvider;

  public final Provider<AppVersion> appVersionProvider;

  /**
   * Provides Toggle, a different type from the ToggleProvider held in toggleProvider; the names
   * are close, but the two are not interchangeable.
   */
  public final Provider<Toggle> toggleProvider2;

  /**
   * Every provider here is typed, so a mismatched binding is rejected at compile time rather than
   * in get().
   */
  public TogglesModule_ProvideTogglesRepositoryFactory(TogglesModule module,
      Provider<ToggleProvider> toggleProvider,
      Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider,
      Provider<ServerManager> serverManagerProvider,
      Provider<AdjustNetworkAttributeRepository> adjustNetworkAttributeRepositoryProvider,
      Provider<BrandConfigProvider> brandConfigProvider, Provider<StoreType> storeTypeProvider,
      Provider<AppVersion> appVersionProvider, Provider<Toggle> toggleProvider2) {
    this.toggleProvider = toggleProvider;
    this.growthBookExperimentsProvider = growthBookExperimentsProvider;
    this.serverManagerProvider = serverManagerProvider;
    this.adjustNetworkAttributeRepositoryProvider = adjustNetworkAttributeRepositoryProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.storeTypeProvider = storeTypeProvider;
    this.appVersionProvider = appVersionProvider;
    this.toggleProvider2 = toggleProvider2;
  }

  @Override
  public final Object get() {
    // DoubleCheck.lazy defers the Toggle lookup and caches the first result thread-safely. A fresh
    // Lazy is made on each get(), so each repository instance performs its own single lookup.
    // Arguments must stay in the constructor's order.
    return new TogglesRepositoryImpl(toggleProvider.get(), growthBookExperimentsProvider.get(), serverManagerProvider.get(), adjustNetworkAttributeRepositoryProvider.get(), brandConfigProvider.get(), storeTypeProvider.get(), appVersionProvider.get(), DoubleCheck.lazy(toggleProvider2));
  }

  public static TogglesModule_ProvideTogglesRepositoryFactory create(TogglesModule module, Provider<ToggleProvider> toggleProvider, Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider, Provider<ServerManager> serverManagerProvider, Provider<AdjustNetworkAttributeRepository> adjustNetworkAttributeRepositoryProvider, Provider<BrandConfigProvider> brandConfigProvider, Provider<StoreType> storeTypeProvider, Provider<AppVersion> appVersionProvider, Provider<Toggle> toggleProvider2) {
    return new TogglesModule_ProvideTogglesRepositoryFactory(module, toggleProvider, growthBookExperimentsProvider, serverManagerProvider, adjustNetworkAttributeRepositoryProvider, brandConfigProvider, storeTypeProvider, appVersionProvider, toggleProvider2);
  }
}
