/*
 * Supplies the coupons widget entry point by handing each get() call to the module singleton's
 * provideEntrypoint. The nested holder keeps one shared factory instance, since the factory has no
 * state.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget;

import dagger.internal.Factory;

public final class CmsCouponsWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
  @Override
  public final Object get() {
    return CmsCouponsWidgetEntrypointModule.INSTANCE.provideEntrypoint();
  }

  public static final class InstanceHolder {
    public static final CmsCouponsWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsCouponsWidgetEntrypointModule_ProvideEntrypointFactory();
  }
}
