/*
 * Serves two different bindings from one class, picked by which constructor was used. With the
 * LoadClass constructor or create(), get() returns the value from implProvider cast to
 * SubscriptionOfflinePricesSourceImpl; with the DelegateFactory constructor, get() wraps the
 * CoreAnalytics from implProvider in a new CmsFavoriteCategoriesWidgetAnalyticsImpl.
 */
package ru.talrolor.ui.subscriptions.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.analytics.CmsFavoriteCategoriesWidgetAnalyticsImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import io.sentry.util.LoadClass;

import ru.talrolor.ui.subscriptions.integration.SubscriptionOfflinePricesSourceImpl;

public final class SubscriptionOfflinePricesModule_ProvideSubscriptionOfflinePricesSource$lentaonlineFactory implements Factory {
  // 0: offline prices source, 1: favorite categories widget analytics
  public final int variant;

  /**
   * Raw Provider since its element type depends on variant: SubscriptionOfflinePricesSourceImpl
   * for 0, CoreAnalytics for 1.
   */
  public final Provider implProvider;

  public SubscriptionOfflinePricesModule_ProvideSubscriptionOfflinePricesSource$lentaonlineFactory(
      DelegateFactory implProvider) {
    variant = 1;
    this.implProvider = implProvider;
  }

  public SubscriptionOfflinePricesModule_ProvideSubscriptionOfflinePricesSource$lentaonlineFactory(
      LoadClass lc, Provider implProvider) {
    variant = 0;
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    switch (variant) {
      case 0:
        return (SubscriptionOfflinePricesSourceImpl) implProvider.get();
      default:
        // Any variant other than 0 lands here, and the only other value a constructor sets is 1.
        return new CmsFavoriteCategoriesWidgetAnalyticsImpl((CoreAnalytics) implProvider.get());
    }
  }

  public static SubscriptionOfflinePricesModule_ProvideSubscriptionOfflinePricesSource$lentaonlineFactory create(LoadClass lc, Provider implProvider) {
    return new SubscriptionOfflinePricesModule_ProvideSubscriptionOfflinePricesSource$lentaonlineFactory(lc, implProvider);
  }
}
