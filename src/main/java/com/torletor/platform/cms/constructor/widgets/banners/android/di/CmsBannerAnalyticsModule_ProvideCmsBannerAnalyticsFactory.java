/*
 * Builds a banner analytics object by taking the core analytics from its provider and wrapping it
 * in a new CmsBannerAnalyticsImpl, so each get() call returns a separate instance.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalyticsImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CmsBannerAnalyticsModule_ProvideCmsBannerAnalyticsFactory implements Factory {
  // Filled from a DelegateFactory, so its delegate has to be set before get() runs, or
  // DelegateFactory throws IllegalStateException.
  public final Provider<CoreAnalytics> analyticsProvider;

  public CmsBannerAnalyticsModule_ProvideCmsBannerAnalyticsFactory(
      DelegateFactory<CoreAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new CmsBannerAnalyticsImpl(analyticsProvider.get());
  }
}
