/*
 * Creates a new DefaultCmsWidgetSpecificReloadPolicyEmitter on every get() and takes no inputs.
 */
package com.torletor.platform.cms.constructor.host.android.di;

import com.torletor.platform.cms.constructor.host.reload.DefaultCmsWidgetSpecificReloadPolicyEmitter;

import dagger.internal.Factory;

public final class CmsReloadPoliciesModule_ProvideCmsWidgetSpecificReloadPolicyEmitterFactory implements Factory {
  @Override
  public final Object get() {
    return new DefaultCmsWidgetSpecificReloadPolicyEmitter();
  }

  public static final class InstanceHolder {
    /**
     * One factory instance is reused through this holder, yet each of its get() calls still makes
     * a new emitter.
     */
    public static final CmsReloadPoliciesModule_ProvideCmsWidgetSpecificReloadPolicyEmitterFactory INSTANCE = new CmsReloadPoliciesModule_ProvideCmsWidgetSpecificReloadPolicyEmitterFactory();
  }
}
