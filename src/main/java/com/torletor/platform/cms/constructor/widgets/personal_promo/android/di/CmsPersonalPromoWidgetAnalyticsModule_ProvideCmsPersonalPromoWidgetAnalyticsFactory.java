/*
 * Dagger factory that wraps the core analytics object in a new CmsPersonalPromoWidgetAnalyticsImpl
 * on every get() call.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.cms.constructor.widgets.personal_promo.analytics.CmsPersonalPromoWidgetAnalyticsImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsPersonalPromoWidgetAnalyticsModule_ProvideCmsPersonalPromoWidgetAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  /**
   * The analytics source is a Dagger DelegateFactory, whose get() throws IllegalStateException
   * until its delegate is set, so values must only be requested after wiring completes.
   */
  public CmsPersonalPromoWidgetAnalyticsModule_ProvideCmsPersonalPromoWidgetAnalyticsFactory(
      DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new CmsPersonalPromoWidgetAnalyticsImpl(analyticsProvider.get());
  }
}
