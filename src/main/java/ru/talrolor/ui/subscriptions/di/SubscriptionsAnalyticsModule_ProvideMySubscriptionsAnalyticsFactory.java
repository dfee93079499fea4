/*
 * Serves two bindings from one class, chosen by constructor. The constructor taking
 * SampleRateUtils and a DelegateFactory sets variant 0, and get() wraps the CoreAnalytics it
 * supplies in a new MySubscriptionsAnalyticsImpl. The constructor taking the
 * CmsFavoriteCategoriesWidgetApi factory sets variant 1, and get() returns that factory's result
 * unchanged apart from the cast.
 */
package ru.talrolor.ui.subscriptions.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.CmsFavoriteCategoriesWidgetApi;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetApiFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.SampleRateUtils;

import ru.talrolor.ui.subscriptions.integration.analytics.MySubscriptionsAnalyticsImpl;

public final class SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory implements Factory {
  // 0: my subscriptions analytics, 1: favorite categories widget api
  public final int variant;

  /**
   * Raw Provider holding either a DelegateFactory of CoreAnalytics for variant 0 or the widget API
   * factory for variant 1; get() casts its value according to variant.
   */
  public final Provider analyticsProvider;

  public SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory(
      CmsFavoriteCategoriesWidgetAppModule_ProvidesCmsFavoriteCategoriesWidgetApiFactory analyticsProvider) {
    variant = 1;
    this.analyticsProvider = analyticsProvider;
  }

  public SubscriptionsAnalyticsModule_ProvideMySubscriptionsAnalyticsFactory(SampleRateUtils utils,
      DelegateFactory analyticsProvider) {
    variant = 0;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    switch (variant) {
      case 0:
        return new MySubscriptionsAnalyticsImpl((CoreAnalytics) analyticsProvider.get());
      default:
        return (CmsFavoriteCategoriesWidgetApi) analyticsProvider.get();
    }
  }
}
