/*
 * Supplies the ensure-route factory to a Dagger graph by handing each get() call to the module
 * singleton's provideEnsureRouteFactory. The nested holder keeps one shared factory, since the
 * factory has no fields.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget;

import dagger.internal.Factory;

public final class CmsCouponsEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory implements Factory {
  @Override
  public final Object get() {
    return CmsCouponsEnsureRouteFactoryModule.INSTANCE.provideEnsureRouteFactory();
  }

  public static final class InstanceHolder {
    public static final CmsCouponsEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory INSTANCE = new CmsCouponsEnsureRouteFactoryModule_ProvideEnsureRouteFactoryFactory();
  }
}
