/*
 * Supplies a LoyaltyDeeplinkHandler with preferences, feature toggles, the bonus history
 * opening-source repository, a DeeplinkAuthGate and DeeplinkRoutingSupport. Providers are stored
 * at construction and resolved only when get() is called, in the handler's parameter order. Each
 * call yields a new handler.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport;
import ru.talrolor.navigation.deeplinks.handlers.LoyaltyDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkAuthGate;

public final class DeeplinkModule_ProvideLoyaltyDeeplinkHandlerFactory implements Factory<LoyaltyDeeplinkHandler> {
  /**
   * This field is held as the general Provider type even though the constructor requires the
   * concrete preferences factory, so get() calls it through the interface.
   */
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<BonusHistoryOpeningSourceRepository> bonusHistoryOpeningSourceRepositoryProvider;

  public final Provider<DeeplinkAuthGate> deeplinkAuthGateProvider;

  public final Provider<DeeplinkRoutingSupport> routingSupportProvider;

  /**
   * Preferences must come from AppModule_ProvidePreferencesApiFactory, the one parameter typed as
   * a concrete factory. The other parameters accept any Provider of the right type.
   */
  public DeeplinkModule_ProvideLoyaltyDeeplinkHandlerFactory(DeeplinkModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<BonusHistoryOpeningSourceRepository> bonusHistoryOpeningSourceRepositoryProvider,
      Provider<DeeplinkAuthGate> deeplinkAuthGateProvider,
      Provider<DeeplinkRoutingSupport> routingSupportProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.bonusHistoryOpeningSourceRepositoryProvider = bonusHistoryOpeningSourceRepositoryProvider;
    this.deeplinkAuthGateProvider = deeplinkAuthGateProvider;
    this.routingSupportProvider = routingSupportProvider;
  }

  @Override
  public final LoyaltyDeeplinkHandler get() {
    // Every provider is called exactly once per get(), so a handler never mixes values from two
    // lookups of the same dependency.
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    BonusHistoryOpeningSourceRepository bonusHistoryOpeningSourceRepository = bonusHistoryOpeningSourceRepositoryProvider.get();
    DeeplinkAuthGate deeplinkAuthGate = deeplinkAuthGateProvider.get();
    DeeplinkRoutingSupport routingSupport = routingSupportProvider.get();
    return new LoyaltyDeeplinkHandler(preferencesApi, togglesRepository, bonusHistoryOpeningSourceRepository, deeplinkAuthGate, routingSupport);
  }
}
