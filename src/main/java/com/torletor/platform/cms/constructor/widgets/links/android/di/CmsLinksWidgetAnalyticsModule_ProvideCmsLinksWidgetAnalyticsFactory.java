/*
 * Builds the links widget analytics object by fetching the core analytics instance from the held
 * provider and wrapping it in CmsLinksWidgetAnalyticsImpl.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.cms.constructor.widgets.links.analytics.CmsLinksWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.links.analytics.CmsLinksWidgetAnalyticsImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsLinksWidgetAnalyticsModule_ProvideCmsLinksWidgetAnalyticsFactory
        implements Factory<CmsLinksWidgetAnalytics> {
  public final Provider<CoreAnalytics> analyticsProvider;

  public CmsLinksWidgetAnalyticsModule_ProvideCmsLinksWidgetAnalyticsFactory(
      DelegateFactory<CoreAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CmsLinksWidgetAnalytics get() {
    // Each call fetches the core analytics again and constructs a new wrapper, because nothing is
    // cached in this factory.
    return new CmsLinksWidgetAnalyticsImpl(analyticsProvider.get());
  }
}
