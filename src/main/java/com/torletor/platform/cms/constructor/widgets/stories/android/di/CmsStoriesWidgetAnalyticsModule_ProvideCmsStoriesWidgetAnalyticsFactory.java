/*
 * Builds the stories widget analytics object: each get() call pulls a CoreAnalytics from the
 * stored provider and wraps it in a new CmsStoriesWidgetAnalyticsImpl, so a caller that does not
 * cache the result gets a fresh instance per call.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.cms.constructor.widgets.stories.analytics.CmsStoriesWidgetAnalyticsImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsStoriesWidgetAnalyticsModule_ProvideCmsStoriesWidgetAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> analyticsProvider;

  public CmsStoriesWidgetAnalyticsModule_ProvideCmsStoriesWidgetAnalyticsFactory(
      DelegateFactory analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final Object get() {
    CoreAnalytics analytics = analyticsProvider.get();
    return new CmsStoriesWidgetAnalyticsImpl(analytics);
  }
}
