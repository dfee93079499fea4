/*
 * Builds one of two objects on get(), selected by a classId that each constructor fixes. The
 * constructor taking a module and a DelegateFactory sets 0 and yields a TabAndroidNavigationImpl
 * around a Navigator. The one taking an InstanceFactory sets 1 and yields a
 * LoadDeliveryIntervalMiddleware from order history dependencies. One untyped provider field
 * serves both cases.
 */
package ru.talrolor.ui.tab.di;

import com.torletor.platform.orderhistory.di.OrderHistoryDependencies;
import com.torletor.platform.orderhistory.mvi.middleware.edit.order.delivery.intervals.LoadDeliveryIntervalMiddleware;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import ru.talrolor.navigation.Navigator;
import ru.talrolor.ui.tab.integration.TabAndroidNavigationImpl;

// Shared by two factories; classId selects which object get() builds.
public final class TabAndroidNavigationModule_ProvideCatalogAndroidNavigationFactory implements Factory {
  public final int classId;

  /**
   * Holds a Navigator provider when classId is 0 and an OrderHistoryDependencies provider
   * otherwise; a mismatch throws ClassCastException in get().
   */
  public final Provider navigatorProvider;

  public TabAndroidNavigationModule_ProvideCatalogAndroidNavigationFactory(
      InstanceFactory navigatorProvider) {
    this.classId = 1;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0: {
        Navigator navigator = (Navigator) navigatorProvider.get();
        return new TabAndroidNavigationImpl(navigator);
      }
      default: {
        OrderHistoryDependencies dependencies = (OrderHistoryDependencies) navigatorProvider.get();
        // The delivery interval repository, cart checkout repository and logger are all read from
        // one dependencies object on every call, so each middleware is new while those parts may
        // be shared.
        return new LoadDeliveryIntervalMiddleware(dependencies.getDeliveryIntervalEditRepository(),
            dependencies.getCartCheckoutRepository(), dependencies.getLogger());
      }
    }
  }

  public TabAndroidNavigationModule_ProvideCatalogAndroidNavigationFactory(
      TabAndroidNavigationModule module, DelegateFactory navigatorProvider) {
    this.classId = 0;
    this.navigatorProvider = navigatorProvider;
  }
}
