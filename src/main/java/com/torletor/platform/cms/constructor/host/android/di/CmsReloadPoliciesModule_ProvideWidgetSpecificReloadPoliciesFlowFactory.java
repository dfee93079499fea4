/*
 * Exposes the widget-specific emitter's SharedFlow of reload policies: get() obtains the emitter
 * from its provider and returns getAsFlow() after a null check.
 */
package com.torletor.platform.cms.constructor.host.android.di;

import com.torletor.platform.cms.constructor.host.reload.DefaultCmsWidgetSpecificReloadPolicyEmitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.SharedFlow;

public final class CmsReloadPoliciesModule_ProvideWidgetSpecificReloadPoliciesFlowFactory implements Factory {
  public final Provider<DefaultCmsWidgetSpecificReloadPolicyEmitter> implProvider;

  public CmsReloadPoliciesModule_ProvideWidgetSpecificReloadPoliciesFlowFactory(
      Provider<DefaultCmsWidgetSpecificReloadPolicyEmitter> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    DefaultCmsWidgetSpecificReloadPolicyEmitter impl = implProvider.get();
    SharedFlow asFlow = impl.getAsFlow();
    // Throws NullPointerException if getAsFlow() returned null, so a missing flow fails at
    // injection rather than later inside a collector.
    Preconditions.checkNotNullFromProvides(asFlow);
    return asFlow;
  }

  /**
   * Static shortcut equivalent to calling the constructor.
   */
  public static CmsReloadPoliciesModule_ProvideWidgetSpecificReloadPoliciesFlowFactory create(Provider<DefaultCmsWidgetSpecificReloadPolicyEmitter> implProvider) {
    return new CmsReloadPoliciesModule_ProvideWidgetSpecificReloadPoliciesFlowFactory(implProvider);
  }
}
