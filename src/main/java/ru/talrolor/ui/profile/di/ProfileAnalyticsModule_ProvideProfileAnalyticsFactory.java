/*
 * One factory class serves two bindings, chosen by which constructor is used. The one-argument
 * form yields a ProfileAnalyticsImpl over CoreAnalytics, and the two-argument form yields an
 * OrderDetailsNavigator over OrderDetailsAndroidNavigation. get() dispatches on classId and casts
 * the provider's result to the matching type.
 */
package ru.talrolor.ui.profile.di;

import com.lorsatro.core.CoreAnalytics;
import com.huawei.wisesecurity.kfs.util.ByteUtil;
import com.torletor.platform.orderdetails.OrderDetailsAndroidNavigation;
import com.torletor.platform.orderdetails.OrderDetailsNavigator;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.profile.integration.ProfileAnalyticsImpl;

public final class ProfileAnalyticsModule_ProvideProfileAnalyticsFactory implements Factory {
  // Selects the binding this shared factory provides: 0 for profile analytics, otherwise the order details navigator
  public final int classId;

  /**
   * Untyped because it holds a different dependency per mode; a provider of the wrong type for the
   * mode fails only in get() with a ClassCastException.
   */
  public final Provider analyticsProvider;

  public ProfileAnalyticsModule_ProvideProfileAnalyticsFactory(DelegateFactory analyticsProvider) {
    classId = 0;
    this.analyticsProvider = analyticsProvider;
  }

  public ProfileAnalyticsModule_ProvideProfileAnalyticsFactory(ByteUtil util, Provider analyticsProvider) {
    classId = 1;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0: {
        CoreAnalytics analytics = (CoreAnalytics) analyticsProvider.get();
        return new ProfileAnalyticsImpl(analytics);
      }
      // Any classId other than 0 lands here; the constructors only ever set 0 or 1.
      default: {
        OrderDetailsAndroidNavigation navigation = (OrderDetailsAndroidNavigation) analyticsProvider.get();
        return new OrderDetailsNavigator(navigation);
      }
    }
  }
}
