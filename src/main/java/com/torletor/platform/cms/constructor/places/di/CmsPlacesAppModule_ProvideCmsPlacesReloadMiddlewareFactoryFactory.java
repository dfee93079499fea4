/*
 * Dagger factory that builds the places reload middleware factory from six providers: the load
 * executor, the coordinator, two streams of reload policies, the page lifecycle controller and the
 * policy matcher. The two policy streams are combined first, so the middleware receives a single
 * flow in which automatic and widget-specific policies arrive interleaved in emission order. Every
 * get() resolves all providers again and returns a new DefaultCmsPlacesReloadMiddlewareFactory.
 */
package com.torletor.platform.cms.constructor.places.di;

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator;
import com.torletor.platform.cms.constructor.places.CmsPlacesPageLifecycleController;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadPolicyMatcher;
import com.torletor.platform.cms.constructor.places.DefaultCmsPlacesReloadMiddlewareFactory;
import com.torletor.platform.cms.constructor.places.PlacesLoadExecutor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

public final class CmsPlacesAppModule_ProvideCmsPlacesReloadMiddlewareFactoryFactory implements Factory {
  public final Provider<PlacesLoadExecutor> placesLoadExecutorProvider;

  public final Provider<CmsConstructorCoordinator> coordinatorProvider;

  /**
   * Hot stream of automatic reload policies; as a SharedFlow, all of its collectors see the same
   * emissions.
   */
  public final Provider<SharedFlow<CmsReloadPolicy.Auto>> cmsConstructorAutoReloadPoliciesProvider;

  /**
   * Stream of widget-specific custom reload policies, combined with the automatic stream in get().
   */
  public final Provider<SharedFlow<CmsReloadPolicy.Custom>> cmsConstructorWidgetSpecificReloadPoliciesProvider;

  public final Provider<CmsPlacesPageLifecycleController> cmsPlacesPageLifecycleControllerProvider;

  public final Provider<CmsPlacesReloadPolicyMatcher> reloadPolicyMatcherProvider;

  public CmsPlacesAppModule_ProvideCmsPlacesReloadMiddlewareFactoryFactory(
      Provider<PlacesLoadExecutor> placesLoadExecutorProvider,
      Provider<CmsConstructorCoordinator> coordinatorProvider,
      Provider<SharedFlow<CmsReloadPolicy.Auto>> cmsConstructorAutoReloadPoliciesProvider,
      Provider<SharedFlow<CmsReloadPolicy.Custom>> cmsConstructorWidgetSpecificReloadPoliciesProvider,
      Provider<CmsPlacesPageLifecycleController> cmsPlacesPageLifecycleControllerProvider,
      Provider<CmsPlacesReloadPolicyMatcher> reloadPolicyMatcherProvider) {
    this.placesLoadExecutorProvider = placesLoadExecutorProvider;
    this.coordinatorProvider = coordinatorProvider;
    this.cmsConstructorAutoReloadPoliciesProvider = cmsConstructorAutoReloadPoliciesProvider;
    this.cmsConstructorWidgetSpecificReloadPoliciesProvider = cmsConstructorWidgetSpecificReloadPoliciesProvider;
    this.cmsPlacesPageLifecycleControllerProvider = cmsPlacesPageLifecycleControllerProvider;
    this.reloadPolicyMatcherProvider = reloadPolicyMatcherProvider;
  }

  /**
   * Each call makes a new merged flow. Neither source is collected until the middleware collects
   * the merged flow. A merged flow completes only after all of its sources complete, which
   * SharedFlows never do, so collecting it runs until cancelled.
   */
  @Override
  public final Object get() {
    // Auto and widget-specific reload policies are fed to the middleware as one merged flow
    return new DefaultCmsPlacesReloadMiddlewareFactory(placesLoadExecutorProvider.get(), coordinatorProvider.get(), FlowKt.merge(cmsConstructorAutoReloadPoliciesProvider.get(), cmsConstructorWidgetSpecificReloadPoliciesProvider.get()), cmsPlacesPageLifecycleControllerProvider.get(), reloadPolicyMatcherProvider.get());
  }
}
