/*
 * Gathers the favorite-categories widget's collaborators from ten providers and packs them into a
 * new dependencies implementation on each get(). The providers cover the Android context, router,
 * coroutine dispatchers, logger, CMS widget reader, auth status source, registration and
 * category-selection repositories, a reload policy emitter and widget analytics. Each provider is
 * read once per call, in the same order as the implementation's constructor arguments. Nothing is
 * cached, so repeated calls yield separate dependency objects built from whatever the providers
 * return at that moment.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.host.reload.CmsWidgetSpecificReloadPolicyEmitter;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics.CmsFavoriteCategoriesWidgetAnalytics;
import com.torletor.platform.loyalty.api.CategoriesSelectionResultRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetDependenciesFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  /**
   * Stored as a plain Provider, although the constructor only accepts the concrete auth status
   * factory class for this slot.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<CompletionLoyaltyRegistrationRepository> completionLoyaltyRegistrationRepositoryProvider;

  public final Provider<CategoriesSelectionResultRepository> categoriesSelectionResultRepositoryProvider;

  public final Provider<CmsWidgetSpecificReloadPolicyEmitter> cmsWidgetSpecificReloadPolicyEmitterProvider;

  public final Provider<CmsFavoriteCategoriesWidgetAnalytics> widgetAnalyticsProvider;

  /**
   * Router and logger arrive as DelegateFactory, which lets the graph hand out a provider before
   * its real delegate is set. A get() on one before setDelegate has run throws
   * IllegalStateException, so this factory must not be invoked until the graph has finished wiring
   * both.
   */
  public CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetDependenciesFactory(
      Provider<Context> contextProvider, DelegateFactory<Router> routerProvider,
      Provider<AppDispatchers> dispatchersProvider, DelegateFactory<LentaLogger> loggerProvider,
      Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider<CompletionLoyaltyRegistrationRepository> completionLoyaltyRegistrationRepositoryProvider,
      Provider<CategoriesSelectionResultRepository> categoriesSelectionResultRepositoryProvider,
      Provider<CmsWidgetSpecificReloadPolicyEmitter> cmsWidgetSpecificReloadPolicyEmitterProvider,
      Provider<CmsFavoriteCategoriesWidgetAnalytics> widgetAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.completionLoyaltyRegistrationRepositoryProvider = completionLoyaltyRegistrationRepositoryProvider;
    this.categoriesSelectionResultRepositoryProvider = categoriesSelectionResultRepositoryProvider;
    this.cmsWidgetSpecificReloadPolicyEmitterProvider = cmsWidgetSpecificReloadPolicyEmitterProvider;
    this.widgetAnalyticsProvider = widgetAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // Providers are read in constructor-argument order. Whether each read creates a new value or
    // reuses one is decided by that provider, not here.
    Context context = contextProvider.get();
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = cmsConstructorWidgetsReaderProvider.get();
    // This get() runs the concrete auth status factory passed into the constructor.
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    CompletionLoyaltyRegistrationRepository completionLoyaltyRegistrationRepository = completionLoyaltyRegistrationRepositoryProvider.get();
    CategoriesSelectionResultRepository categoriesSelectionResultRepository = categoriesSelectionResultRepositoryProvider.get();
    CmsWidgetSpecificReloadPolicyEmitter cmsWidgetSpecificReloadPolicyEmitter = cmsWidgetSpecificReloadPolicyEmitterProvider.get();
    CmsFavoriteCategoriesWidgetAnalytics widgetAnalytics = widgetAnalyticsProvider.get();
    // The new implementation holds the references read in this call, so values returned by the
    // providers later do not reach an instance that is already built.
    return new CmsFavoriteCategoriesWidgetDependenciesImpl(context, router, dispatchers, logger, cmsConstructorWidgetsReader, authStatusDataSource, completionLoyaltyRegistrationRepository, categoriesSelectionResultRepository, cmsWidgetSpecificReloadPolicyEmitter, widgetAnalytics);
  }
}
