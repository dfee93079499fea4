/*
 * Creates a new GoodsActionAnalyticsImpl on each get(), pulling the core analytics from the given
 * provider at that moment.
 */
package com.torletor.platform.goods_action;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.goods_action.analytics.GoodsActionAnalyticsImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> coreAnalyticsProvider;

  /**
   * A DelegateFactory gets its target set after construction, so get() must not run before that
   * delegate is assigned.
   */
  public GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory(DelegateFactory coreAnalyticsProvider) {
    this.coreAnalyticsProvider = coreAnalyticsProvider;
  }

  @Override
  public final Object get() {
    return new GoodsActionAnalyticsImpl(coreAnalyticsProvider.get());
  }
}
