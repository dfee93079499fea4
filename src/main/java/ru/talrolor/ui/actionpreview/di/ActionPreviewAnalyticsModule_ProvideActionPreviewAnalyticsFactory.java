/*
 * Supplies the action preview analytics implementation, which wraps the shared core analytics
 * object resolved at request time.
 */
package ru.talrolor.ui.actionpreview.di;

import com.lorsatro.core.CoreAnalytics;
import com.google.android.play.core.integrity.p;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.actionpreview.integration.ActionPreviewAnalyticsImpl;

/**
 * Отдаёт реализацию, которая адаптирует вызовы к общему [CoreAnalytics].
 */
public final class ActionPreviewAnalyticsModule_ProvideActionPreviewAnalyticsFactory implements Factory {
  public final Provider<CoreAnalytics> coreAnalyticsProvider;

  public ActionPreviewAnalyticsModule_ProvideActionPreviewAnalyticsFactory(
      p module, DelegateFactory coreAnalyticsProvider) {
    // Only the core analytics provider is kept; it is typed as a DelegateFactory, whose target is
    // filled in after construction.
    this.coreAnalyticsProvider = coreAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // Core analytics is resolved on every call, and a new ActionPreviewAnalyticsImpl is built each
    // time.
    return new ActionPreviewAnalyticsImpl(coreAnalyticsProvider.get());
  }
}
