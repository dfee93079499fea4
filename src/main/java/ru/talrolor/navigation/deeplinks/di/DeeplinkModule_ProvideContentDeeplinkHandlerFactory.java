/*
 * Builds the handler for content deeplinks from seven dependencies: brand configuration,
 * preferences, toggles, recipes, an auth gate, action preview UTM data and the shared routing
 * support. get() resolves each provider once per call, in field order, and hands the results to a
 * new ContentDeeplinkHandler.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.torletor.platform.actionpreview.ActionPreviewUTMRepository;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.recipes.repository.RecipesRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport;
import ru.talrolor.navigation.deeplinks.handlers.ContentDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkAuthGate;

public final class DeeplinkModule_ProvideContentDeeplinkHandlerFactory implements Factory {
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<RecipesRepository> recipesRepositoryProvider;

  /**
   * DeeplinkAuthGate is the type that DeeplinkModule_ProvideDeeplinkAuthGateFactory builds from
   * preferences and an auth deeplink queue.
   */
  public final Provider<DeeplinkAuthGate> deeplinkAuthGateProvider;

  public final Provider<ActionPreviewUTMRepository> actionPreviewUTMRepositoryProvider;

  public final Provider<DeeplinkRoutingSupport> routingSupportProvider;

  /**
   * The preferences parameter is declared as the concrete AppModule_ProvidePreferencesApiFactory
   * rather than a generic Provider, so only that factory fits this slot, while the other slots
   * accept any Provider.
   */
  public DeeplinkModule_ProvideContentDeeplinkHandlerFactory(DeeplinkModule module,
      Provider brandConfigProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider togglesRepositoryProvider,
      Provider recipesRepositoryProvider,
      Provider deeplinkAuthGateProvider,
      Provider actionPreviewUTMRepositoryProvider,
      Provider routingSupportProvider) {
    this.brandConfigProvider = brandConfigProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.deeplinkAuthGateProvider = deeplinkAuthGateProvider;
    this.actionPreviewUTMRepositoryProvider = actionPreviewUTMRepositoryProvider;
    this.routingSupportProvider = routingSupportProvider;
  }

  @Override
  public final Object get() {
    // Every dependency is fetched before construction. A provider that throws stops the rest from
    // being asked, and no handler is returned.
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    RecipesRepository recipesRepository = recipesRepositoryProvider.get();
    DeeplinkAuthGate deeplinkAuthGate = deeplinkAuthGateProvider.get();
    ActionPreviewUTMRepository actionPreviewUTMRepository = actionPreviewUTMRepositoryProvider.get();
    DeeplinkRoutingSupport routingSupport = routingSupportProvider.get();
    // The seven arguments go in constructor order, and each call returns a new handler.
    return new ContentDeeplinkHandler(brandConfig, preferencesApi, togglesRepository, recipesRepository, deeplinkAuthGate, actionPreviewUTMRepository, routingSupport);
  }
}
