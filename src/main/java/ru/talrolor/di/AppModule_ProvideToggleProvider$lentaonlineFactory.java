/*
 * Builds ToggleProvider from the GrowthBook SDK, the PreferenceToggleApi, brand config, a lazily
 * resolved logger and the experiments provider. It also registers a listener so that
 * ToggleProvider's static toggle cache is invalidated once the experiments provider first caches
 * features. Each get() registers another such listener on the experiments provider it receives.
 */
package ru.talrolor.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.sdk.growthbook.GrowthBookSDK;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.Unit;

import ru.talrolor.config.ToggleProvider;
import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.preference.PreferenceToggleApi;

public final class AppModule_ProvideToggleProvider$lentaonlineFactory implements Factory<ToggleProvider> {
  public final Provider<GrowthBookSDK> growthBookProvider;

  public final Provider<PreferenceToggleApi> preferenceToggleProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  public final Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider;

  /**
   * The logger arrives as a DelegateFactory and the preference toggle source as its concrete
   * factory type, but both are stored as plain providers.
   */
  public AppModule_ProvideToggleProvider$lentaonlineFactory(
      DelegateFactory<LentaLogger> lentaLoggerProvider,
      Provider<GrowthBookSDK> growthBookProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider,
      TogglesModule_ProvidePreferenceToggleApiFactory preferenceToggleProvider) {
    this.growthBookProvider = growthBookProvider;
    this.preferenceToggleProvider = preferenceToggleProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
    this.growthBookExperimentsProvider = growthBookExperimentsProvider;
  }

  @Override
  public ToggleProvider get() {
    GrowthBookSDK growthBook = growthBookProvider.get();
    PreferenceToggleApi preferenceToggle = preferenceToggleProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    // The logger is wrapped in DoubleCheck.lazy and handed over as a method reference. It is
    // resolved on first use inside ToggleProvider and reused after that, rather than fetched here.
    Lazy<LentaLogger> lentaLogger = DoubleCheck.lazy(lentaLoggerProvider);
    GrowthBookExperimentsProvider experimentsProvider = growthBookExperimentsProvider.get();
    ToggleProvider toggleProvider = new ToggleProvider(growthBook, preferenceToggle, brandConfig,
        lentaLogger::get, experimentsProvider);
    // invalidateCachedToggles is static, so the listener clears the shared cache without touching
    // toggleProvider; it returns Unit because the listener is a Kotlin function type.
    experimentsProvider.addOnFirstFeaturesCachedListener(() -> {
      ToggleProvider.invalidateCachedToggles();
      return Unit.INSTANCE;
    });
    return toggleProvider;
  }

  public static AppModule_ProvideToggleProvider$lentaonlineFactory create(DelegateFactory<LentaLogger> lentaLoggerProvider, Provider<GrowthBookSDK> growthBookProvider, Provider<BrandConfigProvider> brandConfigProvider, Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider, TogglesModule_ProvidePreferenceToggleApiFactory preferenceToggleProvider) {
    return new AppModule_ProvideToggleProvider$lentaonlineFactory(lentaLoggerProvider, growthBookProvider, brandConfigProvider, growthBookExperimentsProvider, preferenceToggleProvider);
  }
}
