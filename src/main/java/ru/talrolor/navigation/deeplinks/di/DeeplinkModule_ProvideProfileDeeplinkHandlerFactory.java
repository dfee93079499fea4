/*
 * Supplies ProfileDeeplinkHandler instances to the dependency graph. The constructor only keeps
 * six providers, and nothing is resolved until get(). At that point get() asks each provider for
 * its value and passes the six results, in the handler's constructor order, straight into a new
 * ProfileDeeplinkHandler. Because get() holds no state of its own, every call returns a fresh
 * handler, and any sharing of its dependencies depends on how the passed-in providers behave.
 */
package ru.talrolor.navigation.deeplinks.di;

import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport;
import ru.talrolor.navigation.deeplinks.data.LegalDocumentDeeplinkDataSource;
import ru.talrolor.navigation.deeplinks.handlers.ProfileDeeplinkHandler;
import ru.talrolor.navigation.deeplinks.routing.DeeplinkAuthGate;

public final class DeeplinkModule_ProvideProfileDeeplinkHandlerFactory implements Factory {
  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<LegalDocumentDeeplinkDataSource> legalDocumentDeeplinkDataSourceProvider;

  public final Provider<ProfileDeeplinkRepository> profileDeeplinkRepositoryProvider;

  public final Provider<BonusHistoryOpeningSourceRepository> bonusHistoryOpeningSourceRepositoryProvider;

  public final Provider<DeeplinkAuthGate> deeplinkAuthGateProvider;

  public final Provider<DeeplinkRoutingSupport> routingSupportProvider;

  /**
   * The preferences provider arrives as the concrete AppModule factory but is stored under the
   * Provider<PreferencesApi> field type. The other five arrive as raw Provider values and are
   * assigned to typed fields without a check, so a provider of the wrong type would only fail,
   * with a ClassCastException, once get() resolves it.
   */
  public DeeplinkModule_ProvideProfileDeeplinkHandlerFactory(DeeplinkModule module,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider legalDocumentDeeplinkDataSourceProvider,
      Provider profileDeeplinkRepositoryProvider,
      Provider bonusHistoryOpeningSourceRepositoryProvider,
      Provider deeplinkAuthGateProvider,
      Provider routingSupportProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
    this.legalDocumentDeeplinkDataSourceProvider = legalDocumentDeeplinkDataSourceProvider;
    this.profileDeeplinkRepositoryProvider = profileDeeplinkRepositoryProvider;
    this.bonusHistoryOpeningSourceRepositoryProvider = bonusHistoryOpeningSourceRepositoryProvider;
    this.deeplinkAuthGateProvider = deeplinkAuthGateProvider;
    this.routingSupportProvider = routingSupportProvider;
  }

  @Override
  public final Object get() {
    return new ProfileDeeplinkHandler(preferencesApiProvider.get(), legalDocumentDeeplinkDataSourceProvider.get(), profileDeeplinkRepositoryProvider.get(), bonusHistoryOpeningSourceRepositoryProvider.get(), deeplinkAuthGateProvider.get(), routingSupportProvider.get());
  }
}
