/*
 * Builds a CmsPersonalPromoWidgetDataPlugin from four providers: the personal promotions
 * repository, the auth status source, the constructor gateway and a logger. Each get() fetches one
 * value from every provider and constructs a new plugin. The static create method is a plain
 * shorthand for the constructor.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway;
import com.torletor.platform.cms.constructor.widgets.personal_promo.CmsPersonalPromoWidgetDataPlugin;
import com.torletor.platform.personalpromo.PersonalPromotionsRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class CmsPersonalPromoWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory implements Factory {
  public final Provider<PersonalPromotionsRepository> personalPromoRepositoryProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<CmsConstructorGateway> cmsConstructorGatewayProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * Two of the parameters are raw Provider types stored into typed fields, so a mismatched binding
   * is only detected in get(), as a ClassCastException.
   */
  public CmsPersonalPromoWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory(
      Provider personalPromoRepositoryProvider,
      Provider<AuthStatusDataSource> authStatusDataSourceProvider,
      Provider cmsConstructorGatewayProvider,
      Provider<LentaLogger> loggerProvider) {
    this.personalPromoRepositoryProvider = personalPromoRepositoryProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.cmsConstructorGatewayProvider = cmsConstructorGatewayProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    // The four providers are queried in declaration order; a provider that builds instances
    // produces fresh ones for each plugin.
    PersonalPromotionsRepository personalPromoRepository = personalPromoRepositoryProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    CmsConstructorGateway cmsConstructorGateway = cmsConstructorGatewayProvider.get();
    LentaLogger logger = loggerProvider.get();
    return new CmsPersonalPromoWidgetDataPlugin(personalPromoRepository, authStatusDataSource,
        cmsConstructorGateway, logger);
  }

  /**
   * Returns a new factory on each call, with no caching or validation; null providers are stored
   * as given and only fail once get() dereferences them.
   */
  public static CmsPersonalPromoWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory create(Provider personalPromoRepositoryProvider, Provider<AuthStatusDataSource> authStatusDataSourceProvider, Provider cmsConstructorGatewayProvider, Provider<LentaLogger> loggerProvider) {
    return new CmsPersonalPromoWidgetPluginsModule_ProvidePersonalPromoDataPluginFactory(personalPromoRepositoryProvider, authStatusDataSourceProvider, cmsConstructorGatewayProvider, loggerProvider);
  }
}
