/*
 * Each get call reads CoreAnalytics from the wrapped provider and builds a new
 * CmsGoodsWidgetAnalyticsImpl around it; the factory keeps no instance of its own.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalyticsImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsGoodsWidgetAnalyticsModule_ProvideCmsGoodsWidgetAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  /**
   * A DelegateFactory can have its target set after construction, so get must only run once that
   * target is in place.
   */
  public CmsGoodsWidgetAnalyticsModule_ProvideCmsGoodsWidgetAnalyticsFactory(
      DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    return new CmsGoodsWidgetAnalyticsImpl(analyticsProvider.get());
  }
}
