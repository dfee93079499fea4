package ru.talrolor.di;

import android.content.Context;
import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorStructureStore;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostAppModule_ProvidesCmsConstructorHostDependenciesFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostAppModule_ProvidesCmsHostApiFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.host.android.di.CmsHostDependencies;
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvidesCmsPlacesApiFactory;
import com.torletor.platform.cms.constructor.places.di.CmsPlacesAppModule_ProvidesPlacesIntoMapFactory;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;
import com.torletor.platform.cms.constructor.singlewidget.di.CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetAndroidApiFactory;
import com.torletor.platform.cms.constructor.singlewidget.di.CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.singlewidget.di.CmsSingleWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.singlewidget.di.CmsSingleWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannerAnalyticsModule_ProvideCmsBannerAnalyticsFactory;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannersWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannersWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.header.android.di.CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.header.android.di.CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.header.android.di.CmsHeaderWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.header.android.di.CmsHeaderWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.links.analytics.CmsLinksWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetAnalyticsModule_ProvideCmsLinksWidgetAnalyticsFactory;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.status.android.di.CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.status.android.di.CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.status.android.di.CmsStatusWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.status.android.di.CmsStatusWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.text.android.di.CmsTextWidgetAppModule_ProvidesCmsTextWidgetApiFactory;
import com.torletor.platform.cms.constructor.widgets.text.android.di.CmsTextWidgetAppModule_ProvidesCmsTextWidgetDependenciesFactory;
import com.torletor.platform.cms.constructor.widgets.text.android.di.CmsTextWidgetAppModule_ProvidesIntoMapFactory;
import com.torletor.platform.cms.constructor.widgets.text.android.di.CmsTextWidgetDependencies;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.OrderStatusWidgetDismissDataSource;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Provider;
import kotlinx.coroutines.flow.SharedFlow;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideOrderStatusWidgetDismissDataSourceFactory;

/**
 * Holds the application's provider graph. Each field is a provider, not an instance, so reading a
 * field never builds the object behind it.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  /**
   * Non-final fields are assigned inside initialize methods such as initialize37. Any step that
   * reads one captures null unless the step that assigns it has already run.
   */
  public MapFactory mapOfWidgetTypeAndCmsWidgetEnsureRouteFactoryProvider;

  public MapFactory mapOfWidgetTypeAndCmsWidgetEntrypointProvider;

  public MapFactory mapOfWidgetTypeAndCmsWidgetLazyEntrypointProvider;

  public MapFactory mapOfWidgetTypeAndCmsWidgetPreloadHookProvider;

  public Provider<CmsBannerAnalytics> provideCmsBannerAnalyticsProvider;

  public Provider<SharedFlow<CmsReloadPolicy.Auto>> provideCmsConstructorAutoReloadPoliciesProvider;

  public Provider<CmsConstructorWidgetsReader> provideCmsConstructorWidgetsReaderProvider;

  public Provider<CmsLinksWidgetAnalytics> provideCmsLinksWidgetAnalyticsProvider;

  public Provider<CmsReloadPolicyPluginResolver> provideCmsReloadPolicyPluginResolverProvider;

  public Provider<CmsConstructorCoordinator> provideCoordinatorProvider;

  public Provider<OrderStatusWidgetDismissDataSource> provideOrderStatusWidgetDismissDataSourceProvider;

  public Provider<CmsWidgetPayloadSource> provideWidgetPayloadSourceProvider;

  public Provider<SharedFlow<CmsReloadPolicy.Custom>> provideWidgetSpecificReloadPoliciesFlowProvider;

  public Provider<CmsBannersWidgetDependencies> providesCmsBannersWidgetDependenciesProvider;

  public Provider<CmsHostDependencies> providesCmsConstructorHostDependenciesProvider;

  public Provider<CmsHeaderWidgetDependencies> providesCmsHeaderWidgetDependenciesProvider;

  public Provider<CmsLinksWidgetDependencies> providesCmsLinksWidgetDependenciesProvider;

  public CmsPlacesAppModule_ProvidesCmsPlacesApiFactory providesCmsPlacesApiProvider;

  public Provider<CmsSingleWidgetDependencies> providesCmsSingleWidgetDependenciesProvider;

  public Provider<CmsStatusWidgetDependencies> providesCmsStatusWidgetDependenciesProvider;

  public Provider<CmsTextWidgetDependencies> providesCmsTextWidgetDependenciesProvider;

  public CmsHostAppModule_ProvidesIntoMapFactory providesIntoMapProvider38;

  public CmsSingleWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider39;

  public CmsBannersWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider40;

  public CmsLinksWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider41;

  public CmsTextWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider42;

  public CmsHeaderWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider43;

  public CmsStatusWidgetAppModule_ProvidesIntoMapFactory providesIntoMapProvider44;

  public CmsPlacesAppModule_ProvidesPlacesIntoMapFactory providesPlacesIntoMapProvider;

  /**
   * Final fields are fixed at construction, so every initialize step can read them regardless of
   * order.
   */
  public final Provider<Context> provideApplicationContextProvider;

  public final Provider<AppDispatchers> provideAppDispatchersProvider;

  /**
   * A DelegateFactory stands in for a provider in a dependency cycle. It may be handed to other
   * factories before its target is set, but get() on it throws IllegalStateException until
   * setDelegate has been called.
   */
  public final DelegateFactory provideLentaLoggerProvider;

  public final AppModule_ProvidePreferencesApiFactory providePreferencesApiProvider;

  public final Provider<TogglesRepository> provideTogglesRepositoryProvider;

  public final Provider<AddressesService> provideAddressesServiceProvider;

  /**
   * Same placeholder rule as the logger. The banner and links analytics factories below receive it
   * unresolved, so nothing may call get() on it until its delegate is set.
   */
  public final DelegateFactory provideCoreAnalyticsProvider;

  public final AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory provideAuthStatusRepositoryProvider;

  public final Provider<CmsConstructorRepository> provideCmsConstructorRepositoryProvider;

  public final Provider<CmsConstructorStructureStore> provideCmsConstructorStructureStoreProvider;

  public final Provider<CmsConstructorWidgetsStore> provideCmsConstructorWidgetsStoreProvider;

  public final Provider<CmsConstructorPageWidgetsIndex> provideCmsConstructorPageWidgetsIndexProvider;

  public final MapFactory mapOfWidgetTypeAndCmsWidgetDataPluginProvider;

  /**
   * Same placeholder rule. The host and every widget dependency factory below hold this router
   * provider by reference, so they reach its delegate only once it is set.
   */
  public final DelegateFactory provideRouterProvider;

  // Wires the CMS host, places, single-widget and widget providers into their map entries.
  public final void initialize37() {
    // These local aliases, and those further down, copy the field references as they stand now,
    // and the factories keep those copies. Reassigning a field later does not reach them. The
    // coordinator, payload source, reload-policy flows, resolver, widgets reader and entrypoint
    // maps read below must already be assigned when this method runs.
    MapFactory storefrontCmsWidgetEntrypointProvider = mapOfWidgetTypeAndCmsWidgetEntrypointProvider;

    Provider<SharedFlow<CmsReloadPolicy.Custom>> provideStorefrontWidgetSpecificReloadPoliciesFlowProvider = provideWidgetSpecificReloadPoliciesFlowProvider;

    // DoubleCheck makes the host dependencies a lazy single instance per component. The factory
    // runs on the first get(), and every later get() returns that same object, also across
    // threads.
    providesCmsConstructorHostDependenciesProvider =
        DoubleCheck.provider(
            new CmsHostAppModule_ProvidesCmsConstructorHostDependenciesFactory(
                provideApplicationContextProvider,
                provideRouterProvider,
                provideAppDispatchersProvider,
                provideLentaLoggerProvider,
                provideCoordinatorProvider,
                provideCmsConstructorRepositoryProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorPageWidgetsIndexProvider,
                provideCmsConstructorStructureStoreProvider,
                provideCmsConstructorWidgetsStoreProvider,
                provideCmsConstructorAutoReloadPoliciesProvider,
                provideStorefrontWidgetSpecificReloadPoliciesFlowProvider,
                provideCmsReloadPolicyPluginResolverProvider,
                storefrontCmsWidgetEntrypointProvider,
                mapOfWidgetTypeAndCmsWidgetLazyEntrypointProvider,
                mapOfWidgetTypeAndCmsWidgetEnsureRouteFactoryProvider,
                mapOfWidgetTypeAndCmsWidgetPreloadHookProvider,
                provideAddressesServiceProvider,
                provideAuthStatusRepositoryProvider));

    // Must come after the assignment above. The API factory captures
    // providesCmsConstructorHostDependenciesProvider at this point and would hold null if this
    // statement moved up.
    providesIntoMapProvider38 =
        new CmsHostAppModule_ProvidesIntoMapFactory(
            new CmsHostAppModule_ProvidesCmsHostApiFactory(
                providesCmsConstructorHostDependenciesProvider));

    // The places API provider is used as assigned before this method and is not wrapped in
    // DoubleCheck here.
    providesPlacesIntoMapProvider =
        new CmsPlacesAppModule_ProvidesPlacesIntoMapFactory(providesCmsPlacesApiProvider);

    Provider<CmsConstructorCoordinator> provideStorefrontCoordinatorProvider = provideCoordinatorProvider;

    // Single-widget dependencies get the same entrypoint map factory instance as the host
    // dependencies, so both resolve widget types against the same entries.
    MapFactory provideStorefrontCmsEntrypointRegistryProvider = mapOfWidgetTypeAndCmsWidgetEntrypointProvider;

    Provider<SharedFlow<CmsReloadPolicy.Auto>> provideStorefrontAutoReloadPoliciesProvider = provideCmsConstructorAutoReloadPoliciesProvider;

    Provider<SharedFlow<CmsReloadPolicy.Custom>> provideStorefrontCustomReloadPoliciesProvider = provideWidgetSpecificReloadPoliciesFlowProvider;

    Provider<CmsReloadPolicyPluginResolver> provideStorefrontPoliciesProvider = provideCmsReloadPolicyPluginResolverProvider;

    // A single instance via DoubleCheck, like the host dependencies. It takes the widgets store,
    // coordinator, data-plugin map, entrypoint map, both reload-policy flows and the resolver, but
    // no context, router or logger.
    providesCmsSingleWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetDependenciesFactory(
                provideCmsConstructorWidgetsStoreProvider,
                provideStorefrontCoordinatorProvider,
                mapOfWidgetTypeAndCmsWidgetDataPluginProvider,
                provideStorefrontCmsEntrypointRegistryProvider,
                provideStorefrontAutoReloadPoliciesProvider,
                provideStorefrontCustomReloadPoliciesProvider,
                provideStorefrontPoliciesProvider));

    // Placed after the single-widget dependencies for the same capture reason as the host map
    // entry. Each later map entry likewise follows the dependencies it wraps.
    providesIntoMapProvider39 =
        new CmsSingleWidgetAppModule_ProvidesIntoMapFactory(
            new CmsSingleWidgetAppModule_ProvidesCmsSingleWidgetAndroidApiFactory(
                providesCmsSingleWidgetDependenciesProvider));

    // Assigned before the banner dependencies because that factory takes this field's current
    // value. Swapping the two statements would pass null.
    provideCmsBannerAnalyticsProvider =
        DoubleCheck.provider(
            new CmsBannerAnalyticsModule_ProvideCmsBannerAnalyticsFactory(provideCoreAnalyticsProvider));

    // Banner and links dependencies take the same eight inputs and differ only in their analytics
    // provider. Only these two read the toggles repository; text, header and status do not.
    providesCmsBannersWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetDependenciesFactory(
                provideRouterProvider,
                provideLentaLoggerProvider,
                provideApplicationContextProvider,
                provideAppDispatchersProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorWidgetsReaderProvider,
                provideTogglesRepositoryProvider,
                provideCmsBannerAnalyticsProvider));

    providesIntoMapProvider40 =
        new CmsBannersWidgetAppModule_ProvidesIntoMapFactory(
            new CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetApiFactory(
                providesCmsBannersWidgetDependenciesProvider));

    // Same ordering rule as the banner analytics: this must be assigned before the links
    // dependencies read it.
    provideCmsLinksWidgetAnalyticsProvider =
        DoubleCheck.provider(
            new CmsLinksWidgetAnalyticsModule_ProvideCmsLinksWidgetAnalyticsFactory(
                provideCoreAnalyticsProvider));

    providesCmsLinksWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetDependenciesFactory(
                provideRouterProvider,
                provideLentaLoggerProvider,
                provideApplicationContextProvider,
                provideAppDispatchersProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorWidgetsReaderProvider,
                provideTogglesRepositoryProvider,
                provideCmsLinksWidgetAnalyticsProvider));

    providesIntoMapProvider41 =
        new CmsLinksWidgetAppModule_ProvidesIntoMapFactory(
            new CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetApiFactory(
                providesCmsLinksWidgetDependenciesProvider));

    // Text, header and status dependencies share one six-input list: context, router, dispatchers,
    // logger, payload source and widgets reader. Each is a single instance via DoubleCheck.
    providesCmsTextWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsTextWidgetAppModule_ProvidesCmsTextWidgetDependenciesFactory(
                provideApplicationContextProvider,
                provideRouterProvider,
                provideAppDispatchersProvider,
                provideLentaLoggerProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorWidgetsReaderProvider));

    providesIntoMapProvider42 =
        new CmsTextWidgetAppModule_ProvidesIntoMapFactory(
            new CmsTextWidgetAppModule_ProvidesCmsTextWidgetApiFactory(
                providesCmsTextWidgetDependenciesProvider));

    providesCmsHeaderWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetDependenciesFactory(
                provideApplicationContextProvider,
                provideRouterProvider,
                provideAppDispatchersProvider,
                provideLentaLoggerProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorWidgetsReaderProvider));

    providesIntoMapProvider43 =
        new CmsHeaderWidgetAppModule_ProvidesIntoMapFactory(
            new CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetApiFactory(
                providesCmsHeaderWidgetDependenciesProvider));

    providesCmsStatusWidgetDependenciesProvider =
        DoubleCheck.provider(
            new CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetDependenciesFactory(
                provideApplicationContextProvider,
                provideRouterProvider,
                provideAppDispatchersProvider,
                provideLentaLoggerProvider,
                provideWidgetPayloadSourceProvider,
                provideCmsConstructorWidgetsReaderProvider));

    providesIntoMapProvider44 =
        new CmsStatusWidgetAppModule_ProvidesIntoMapFactory(
            new CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetApiFactory(
                providesCmsStatusWidgetDependenciesProvider));

    // A single instance built only from the preferences API. It is not passed to any of the widget
    // dependency factories in this method.
    provideOrderStatusWidgetDismissDataSourceProvider =
        DoubleCheck.provider(
            new UserModule_ProvideOrderStatusWidgetDismissDataSourceFactory(providePreferencesApiProvider));
  }
}
