/*
 * Assembles the dependency bundle for the CMS constructor host: get() pulls one value from each of
 * nineteen providers and passes seventeen of them, in a fixed positional order, to a new
 * CmsHostDependenciesImpl. The bundle gathers dispatchers and a logger, the coordinator,
 * repository, payload source, page widget index and the two stores, both reload policy streams
 * with the custom plugin resolver, four maps keyed by WidgetType, the addresses service and the
 * auth status source. Nothing is cached here, so every get() builds a new bundle from whatever the
 * providers return at that moment.
 */
package com.torletor.platform.cms.constructor.host.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cms.constructor.core.android.CmsWidgetEntrypoint;
import com.torletor.platform.cms.constructor.core.android.CmsWidgetLazyEntrypoint;
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy;
import com.torletor.platform.cms.constructor.core.models.routes.CmsWidgetEnsureRouteFactory;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorStructureStore;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore;
import com.torletor.platform.cms.constructor.entity.WidgetType;
import com.torletor.platform.cms.constructor.host.preload.CmsWidgetPreloadHook;
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.MapFactory;
import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.flow.SharedFlow;

import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

public final class CmsHostAppModule_ProvidesCmsConstructorHostDependenciesFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * Declared as a Provider but constructed from a DelegateFactory, whose get() throws
   * IllegalStateException until its delegate has been set, so get() in this class must not run
   * before that delegate is wired.
   */
  public final Provider<LentaLogger> loggerProvider;

  /**
   * Typed as the CmsConstructorCoordinator interface, whereas the session cache invalidator
   * factory asks for CmsConstructorCoordinatorImpl; both must resolve to the same object if they
   * are meant to share state.
   */
  public final Provider<CmsConstructorCoordinator> cmsConstructorCoordinatorProvider;

  public final Provider<CmsConstructorRepository> cmsConstructorRepositoryProvider;

  public final Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider;

  public final Provider<CmsConstructorPageWidgetsIndex> cmsConstructorPageWidgetsIndexProvider;

  public final Provider<CmsConstructorStructureStore> cmsConstructorStructureStoreProvider;

  public final Provider<CmsConstructorWidgetsStore> cmsConstructorWidgetsStoreProvider;

  /**
   * The auto and custom policy streams are separate SharedFlow providers with distinct element
   * types, Auto and Custom, so each reaches the bundle in its own argument slot and neither is
   * derived from the other here.
   */
  public final Provider<SharedFlow<CmsReloadPolicy.Auto>> cmsConstructorAutoReloadPoliciesProvider;

  public final Provider<SharedFlow<CmsReloadPolicy.Custom>> cmsConstructorWidgetSpecificReloadPoliciesProvider;

  public final Provider<CmsReloadPolicyPluginResolver> customReloadPolicyPluginResolverProvider;

  /**
   * All four maps below are keyed by WidgetType and filled from separate MapFactory instances, so
   * their key sets are independent: a widget type with an entrypoint need not have a lazy
   * entrypoint, an ensure-route factory or a preload hook.
   */
  public final Provider<Map<WidgetType, CmsWidgetEntrypoint>> entrypointsProvider;

  public final Provider<Map<WidgetType, CmsWidgetLazyEntrypoint>> lazyEntrypointsProvider;

  public final Provider<Map<WidgetType, CmsWidgetEnsureRouteFactory>> ensureRouteFactoriesProvider;

  public final Provider<Map<WidgetType, CmsWidgetPreloadHook>> widgetPreloadHooksProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  /**
   * The constructor only accepts the auth module's generated factory for this slot, so no other
   * AuthStatusDataSource binding can be passed in.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  /**
   * Most parameters are raw Provider types assigned to typed fields without a check; a provider of
   * the wrong type compiles and only fails with ClassCastException when get() casts its result.
   * Router and logger must be DelegateFactory instances, the four maps MapFactory instances and
   * the auth source the auth module's factory.
   */
  public CmsHostAppModule_ProvidesCmsConstructorHostDependenciesFactory(
      Provider contextProvider, DelegateFactory routerProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      Provider cmsConstructorCoordinatorProvider,
      Provider cmsConstructorRepositoryProvider,
      Provider cmsWidgetPayloadSourceProvider,
      Provider cmsConstructorPageWidgetsIndexProvider,
      Provider cmsConstructorStructureStoreProvider,
      Provider cmsConstructorWidgetsStoreProvider,
      Provider cmsConstructorAutoReloadPoliciesProvider,
      Provider cmsConstructorWidgetSpecificReloadPoliciesProvider,
      Provider customReloadPolicyPluginResolverProvider,
      MapFactory entrypointsProvider,
      MapFactory lazyEntrypointsProvider,
      MapFactory ensureRouteFactoriesProvider,
      MapFactory widgetPreloadHooksProvider,
      Provider addressesServiceProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsConstructorCoordinatorProvider = cmsConstructorCoordinatorProvider;
    this.cmsConstructorRepositoryProvider = cmsConstructorRepositoryProvider;
    this.cmsWidgetPayloadSourceProvider = cmsWidgetPayloadSourceProvider;
    this.cmsConstructorPageWidgetsIndexProvider = cmsConstructorPageWidgetsIndexProvider;
    this.cmsConstructorStructureStoreProvider = cmsConstructorStructureStoreProvider;
    this.cmsConstructorWidgetsStoreProvider = cmsConstructorWidgetsStoreProvider;
    this.cmsConstructorAutoReloadPoliciesProvider = cmsConstructorAutoReloadPoliciesProvider;
    this.cmsConstructorWidgetSpecificReloadPoliciesProvider = cmsConstructorWidgetSpecificReloadPoliciesProvider;
    this.customReloadPolicyPluginResolverProvider = customReloadPolicyPluginResolverProvider;
    this.entrypointsProvider = entrypointsProvider;
    this.lazyEntrypointsProvider = lazyEntrypointsProvider;
    this.ensureRouteFactoriesProvider = ensureRouteFactoriesProvider;
    this.widgetPreloadHooksProvider = widgetPreloadHooksProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
  }

  @Override
  public final Object get() {
    // Context and router are resolved but not passed on to the dependencies
    contextProvider.get();
    routerProvider.get();
    // Each provider is called exactly once per get(), top to bottom, so any side effect of
    // resolving a dependency happens in this order, and an exception from one stops the remaining
    // lookups and no bundle is built.
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    CmsConstructorCoordinator cmsConstructorCoordinator = cmsConstructorCoordinatorProvider.get();
    CmsConstructorRepository cmsConstructorRepository = cmsConstructorRepositoryProvider.get();
    CmsWidgetPayloadSource cmsWidgetPayloadSource = cmsWidgetPayloadSourceProvider.get();
    CmsConstructorPageWidgetsIndex cmsConstructorPageWidgetsIndex = cmsConstructorPageWidgetsIndexProvider.get();
    CmsConstructorStructureStore cmsConstructorStructureStore = cmsConstructorStructureStoreProvider.get();
    CmsConstructorWidgetsStore cmsConstructorWidgetsStore = cmsConstructorWidgetsStoreProvider.get();
    // The auto stream is read before the custom one and is passed before it as well.
    SharedFlow<CmsReloadPolicy.Auto> cmsConstructorAutoReloadPolicies = cmsConstructorAutoReloadPoliciesProvider.get();
    SharedFlow<CmsReloadPolicy.Custom> cmsConstructorWidgetSpecificReloadPolicies = cmsConstructorWidgetSpecificReloadPoliciesProvider.get();
    CmsReloadPolicyPluginResolver customReloadPolicyPluginResolver = customReloadPolicyPluginResolverProvider.get();
    Map<WidgetType, CmsWidgetEntrypoint> entrypoints = entrypointsProvider.get();
    Map<WidgetType, CmsWidgetLazyEntrypoint> lazyEntrypoints = lazyEntrypointsProvider.get();
    Map<WidgetType, CmsWidgetEnsureRouteFactory> ensureRouteFactories = ensureRouteFactoriesProvider.get();
    Map<WidgetType, CmsWidgetPreloadHook> widgetPreloadHooks = widgetPreloadHooksProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    // Seventeen positional arguments: dispatchers and logger, the six CMS components, the two
    // policy streams and resolver, the four maps, then addresses and auth sources; any change to
    // CmsHostDependenciesImpl's parameter order must be mirrored here.
    return new CmsHostDependenciesImpl(dispatchers, logger,
        cmsConstructorCoordinator, cmsConstructorRepository, cmsWidgetPayloadSource,
        cmsConstructorPageWidgetsIndex, cmsConstructorStructureStore, cmsConstructorWidgetsStore,
        cmsConstructorAutoReloadPolicies, cmsConstructorWidgetSpecificReloadPolicies,
        customReloadPolicyPluginResolver, entrypoints, lazyEntrypoints, ensureRouteFactories,
        widgetPreloadHooks, addressesService, authStatusDataSource);
  }
}
