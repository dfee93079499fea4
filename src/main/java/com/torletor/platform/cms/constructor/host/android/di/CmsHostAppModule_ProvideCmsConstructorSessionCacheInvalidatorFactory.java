/*
 * Builds the session cache invalidator from three inputs: the app coroutine scope, a shared flow
 * of automatic reload policies and the concrete coordinator implementation. get() resolves them in
 * that order and passes them positionally to a new CmsConstructorSessionCacheInvalidator, with no
 * caching in this class.
 */
package com.torletor.platform.cms.constructor.host.android.di;

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy;
import com.torletor.platform.cms.constructor.host.CmsConstructorSessionCacheInvalidator;
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorCoordinatorImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;

public final class CmsHostAppModule_ProvideCmsConstructorSessionCacheInvalidatorFactory implements Factory {
  public final Provider<CoroutineScope> appScopeProvider;

  public final Provider<SharedFlow<CmsReloadPolicy.Auto>> cmsConstructorAutoReloadPoliciesProvider;

  /**
   * Requires CmsConstructorCoordinatorImpl rather than the CmsConstructorCoordinator interface, so
   * only that implementation can be supplied to this factory.
   */
  public final Provider<CmsConstructorCoordinatorImpl> coordinatorImplProvider;

  public CmsHostAppModule_ProvideCmsConstructorSessionCacheInvalidatorFactory(
      Provider<CoroutineScope> appScopeProvider,
      Provider<SharedFlow<CmsReloadPolicy.Auto>> cmsConstructorAutoReloadPoliciesProvider,
      Provider<CmsConstructorCoordinatorImpl> coordinatorImplProvider) {
    this.appScopeProvider = appScopeProvider;
    this.cmsConstructorAutoReloadPoliciesProvider = cmsConstructorAutoReloadPoliciesProvider;
    this.coordinatorImplProvider = coordinatorImplProvider;
  }

  @Override
  public final Object get() {
    CoroutineScope appScope = appScopeProvider.get();
    SharedFlow<CmsReloadPolicy.Auto> cmsConstructorAutoReloadPolicies = cmsConstructorAutoReloadPoliciesProvider.get();
    CmsConstructorCoordinatorImpl coordinatorImpl = coordinatorImplProvider.get();
    // Argument order must match the invalidator's constructor: scope first, then the policy flow,
    // then the coordinator.
    return new CmsConstructorSessionCacheInvalidator(appScope, cmsConstructorAutoReloadPolicies, coordinatorImpl);
  }
}
