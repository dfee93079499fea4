/*
 * Hands out the DefaultCmsWidgetSpecificReloadPolicyEmitter from its provider unchanged, so a
 * consumer of this binding gets that concrete emitter object; whether it is shared or fresh is
 * decided by the provider, not here.
 */
package com.torletor.platform.cms.constructor.host.android.di;

import com.torletor.platform.cms.constructor.host.reload.DefaultCmsWidgetSpecificReloadPolicyEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsReloadPoliciesModule_BindCmsWidgetSpecificReloadPolicyEmitterFactory implements Factory {
  public final Provider<DefaultCmsWidgetSpecificReloadPolicyEmitter> implProvider;

  public CmsReloadPoliciesModule_BindCmsWidgetSpecificReloadPolicyEmitterFactory(
      Provider<DefaultCmsWidgetSpecificReloadPolicyEmitter> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    return implProvider.get();
  }
}
