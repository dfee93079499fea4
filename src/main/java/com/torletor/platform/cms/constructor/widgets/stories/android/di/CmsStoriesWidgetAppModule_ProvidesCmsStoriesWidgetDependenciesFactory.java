/*
 * Gathers sixteen collaborators from their providers and bundles them into one
 * CmsStoriesWidgetDependenciesImpl, the type whose getters the preload hook and API factories in
 * this package read. The constructor only stores providers, and nothing is resolved until get().
 * Each get() calls every provider once and builds a new bundle. Adding a dependency means changing
 * five places in step: the field, the constructor parameter, the assignment, the local in get()
 * and the positional argument to the bundle constructor.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.widgets.stories.analytics.CmsStoriesWidgetAnalytics;
import com.torletor.platform.inappstories.ScreenOverlayBridge;
import com.torletor.platform.inappstories.di.InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory;
import com.torletor.platform.inappstories.fullscreen.LoadFullScreenUseCase;
import com.torletor.platform.inappstories.initialization.InAppStorySdkInitializer;
import com.torletor.platform.inappstories.mvi.middleware.StoriesInitialiseMiddleware;
import com.torletor.platform.inappstories.reader.InAppStoryReaderCoordinator;
import com.torletor.platform.inappstories.repository.StoriesRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.profile.analytics.ProfileAnalytics;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetDependenciesFactory implements Factory {
  /**
   * Most constructor parameters are raw Provider, so a provider of the wrong type is not caught on
   * assignment. It only fails with ClassCastException when get() stores its result in a typed
   * local.
   */
  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  /**
   * This field provides a builder, not a finished middleware, and the bundle receives the builder
   * itself.
   */
  public final Provider<StoriesInitialiseMiddleware.Builder> storiesInitialiseMiddlewareBuilderProvider;

  public final Provider<StoriesRepository> storiesRepositoryProvider;

  public final Provider<InAppStoryReaderCoordinator> readerCoordinatorProvider;

  public final Provider<InAppStorySdkInitializer> sdkInitializerProvider;

  public final Provider<LoadFullScreenUseCase> loadFullScreenUseCaseProvider;

  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<ScreenOverlayBridge> screenOverlayBridgeProvider;

  /**
   * This field is a Provider wrapping a BrandConfigProvider; get() unwraps it into the brandConfig
   * local.
   */
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<CmsStoriesWidgetAnalytics> widgetAnalyticsProvider;

  public final Provider<ProfileAnalytics> profileAnalyticsProvider;

  /**
   * The router, logger and cached-user providers arrive as Dagger DelegateFactory instances. Each
   * one's delegate must be set before get() runs here, or DelegateFactory.get() throws
   * IllegalStateException.
   */
  public CmsStoriesWidgetAppModule_ProvidesCmsStoriesWidgetDependenciesFactory(
      DelegateFactory routerProvider, Provider dispatchersProvider,
      DelegateFactory loggerProvider,
      Provider cmsConstructorWidgetsReaderProvider,
      Provider storiesInitialiseMiddlewareBuilderProvider,
      Provider storiesRepositoryProvider,
      InAppStoriesModule_ProvideInAppStoryReaderCoordinator$androidFactory readerCoordinatorProvider,
      Provider sdkInitializerProvider,
      Provider loadFullScreenUseCaseProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider togglesRepositoryProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider screenOverlayBridgeProvider,
      Provider brandConfigProvider,
      Provider widgetAnalyticsProvider,
      Provider profileAnalyticsProvider) {
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    this.storiesInitialiseMiddlewareBuilderProvider = storiesInitialiseMiddlewareBuilderProvider;
    this.storiesRepositoryProvider = storiesRepositoryProvider;
    // The reader coordinator factory is cast to Provider to fit the typed field; only its get()
    // result reaches the bundle.
    this.readerCoordinatorProvider = (Provider) readerCoordinatorProvider;
    this.sdkInitializerProvider = sdkInitializerProvider;
    this.loadFullScreenUseCaseProvider = loadFullScreenUseCaseProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.screenOverlayBridgeProvider = screenOverlayBridgeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.widgetAnalyticsProvider = widgetAnalyticsProvider;
    this.profileAnalyticsProvider = profileAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // Providers are resolved one after another in field order; if one throws, the later ones are
    // not called and no bundle is built.
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = cmsConstructorWidgetsReaderProvider.get();
    StoriesInitialiseMiddleware.Builder storiesInitialiseMiddlewareBuilder = storiesInitialiseMiddlewareBuilderProvider.get();
    StoriesRepository storiesRepository = storiesRepositoryProvider.get();
    InAppStoryReaderCoordinator readerCoordinator = readerCoordinatorProvider.get();
    InAppStorySdkInitializer sdkInitializer = sdkInitializerProvider.get();
    LoadFullScreenUseCase loadFullScreenUseCase = loadFullScreenUseCaseProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    CachedUserRepository cachedUserRepository = cachedUserRepositoryProvider.get();
    ScreenOverlayBridge screenOverlayBridge = screenOverlayBridgeProvider.get();
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    CmsStoriesWidgetAnalytics cmsStoriesWidgetAnalytics = widgetAnalyticsProvider.get();
    ProfileAnalytics cmsStoriesWidgetProfileAnalytics = profileAnalyticsProvider.get();
    // Arguments are positional and follow field order, matching the
    // CmsStoriesWidgetDependenciesImpl constructor's parameter order. A new bundle is created on
    // every get(), so callers share one instance only if something above caches it.
    return new CmsStoriesWidgetDependenciesImpl(router, dispatchers, logger,
        cmsConstructorWidgetsReader, storiesInitialiseMiddlewareBuilder, storiesRepository, readerCoordinator,
        sdkInitializer, loadFullScreenUseCase, authStatusDataSource, togglesRepository, cachedUserRepository,
        screenOverlayBridge, brandConfig, cmsStoriesWidgetAnalytics, cmsStoriesWidgetProfileAnalytics);
  }
}
