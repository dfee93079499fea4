/*
 * Builds a KmpAppRootBinder from thirteen injected providers, split into values fetched at once
 * and values handed over as DoubleCheck.lazy wrappers. The logger and the six growthbook toggle
 * objects are resolved inside get(), so they are created together with the binder. The four
 * analytics sources, the cart item analytics and the toggles repository are created only when the
 * binder first reads its Lazy.
 */
package ru.talrolor.kmp;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.analytics.kmp.KmpAnalyticsCartSource;
import com.torletor.platform.analytics.kmp.KmpAnalyticsFulfillmentSource;
import com.torletor.platform.analytics.kmp.KmpAnalyticsUserSource;
import com.torletor.platform.analytics.kmp.KmpCoreAnalyticsProvider;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.config.growthbook.GrowthBookToggleEvaluator;
import ru.talrolor.config.growthbook.GrowthBookToggleRefreshTrigger;
import ru.talrolor.config.growthbook.LentaToggleSessionDiagnostics;
import ru.talrolor.config.growthbook.PreferenceToggleOverrideStore;
import ru.talrolor.config.growthbook.RoomDeprecatedIdsStore;
import ru.talrolor.config.growthbook.RoomToggleSnapshotStore;

public final class KmpAppRootBinder_Factory implements Factory {
  public final Provider<LentaLogger> platformLoggerProvider;

  /**
   * Handed to the binder wrapped by DoubleCheck.lazy, as are the three sources below. The provider
   * is called on the first Lazy.get(), and the result is cached in that wrapper, so a binder that
   * never touches analytics never builds it.
   */
  public final Provider<KmpCoreAnalyticsProvider> analyticsProvider;

  public final Provider<KmpAnalyticsUserSource> userSourceProvider;

  public final Provider<KmpAnalyticsCartSource> cartSourceProvider;

  public final Provider<KmpAnalyticsFulfillmentSource> fulfillmentSourceProvider;

  /**
   * This field and the five after it are resolved eagerly in get(). A failure building any of them
   * surfaces when the binder is created, not later.
   */
  public final Provider<GrowthBookToggleEvaluator> toggleEvaluatorProvider;

  public final Provider<RoomToggleSnapshotStore> toggleSnapshotStoreProvider;

  public final Provider<RoomDeprecatedIdsStore> deprecatedIdsStoreProvider;

  public final Provider<GrowthBookToggleRefreshTrigger> toggleRefreshTriggerProvider;

  public final Provider<LentaToggleSessionDiagnostics> toggleSessionDiagnosticsProvider;

  public final Provider<PreferenceToggleOverrideStore> preferenceToggleOverrideStoreProvider;

  /**
   * This field and togglesRepositoryProvider are also wrapped lazily, so the binder can be built
   * before cart analytics or the toggles repository are usable.
   */
  public final Provider<CartItemAnalytics> cartItemAnalyticsProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Stores the providers without calling any of them, so the factory can be constructed while
   * parts of the graph are still being wired.
   */
  public KmpAppRootBinder_Factory(Provider<LentaLogger> platformLoggerProvider,
      Provider<KmpCoreAnalyticsProvider> analyticsProvider,
      Provider<KmpAnalyticsUserSource> userSourceProvider,
      Provider<KmpAnalyticsCartSource> cartSourceProvider,
      Provider<KmpAnalyticsFulfillmentSource> fulfillmentSourceProvider,
      Provider<GrowthBookToggleEvaluator> toggleEvaluatorProvider,
      Provider<RoomToggleSnapshotStore> toggleSnapshotStoreProvider,
      Provider<RoomDeprecatedIdsStore> deprecatedIdsStoreProvider,
      Provider<GrowthBookToggleRefreshTrigger> toggleRefreshTriggerProvider,
      Provider<LentaToggleSessionDiagnostics> toggleSessionDiagnosticsProvider,
      Provider<PreferenceToggleOverrideStore> preferenceToggleOverrideStoreProvider,
      Provider<CartItemAnalytics> cartItemAnalyticsProvider,
      Provider<TogglesRepository> togglesRepositoryProvider) {
    this.platformLoggerProvider = platformLoggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userSourceProvider = userSourceProvider;
    this.cartSourceProvider = cartSourceProvider;
    this.fulfillmentSourceProvider = fulfillmentSourceProvider;
    this.toggleEvaluatorProvider = toggleEvaluatorProvider;
    this.toggleSnapshotStoreProvider = toggleSnapshotStoreProvider;
    this.deprecatedIdsStoreProvider = deprecatedIdsStoreProvider;
    this.toggleRefreshTriggerProvider = toggleRefreshTriggerProvider;
    this.toggleSessionDiagnosticsProvider = toggleSessionDiagnosticsProvider;
    this.preferenceToggleOverrideStoreProvider = preferenceToggleOverrideStoreProvider;
    this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Argument order follows the binder's constructor: the logger, four lazy analytics sources,
    // six toggle objects, then two lazy values. Each call makes a new binder and new Lazy
    // wrappers, so calling get() twice yields two binders that each call analyticsProvider.get()
    // on their own first access.
    return new KmpAppRootBinder(platformLoggerProvider.get(), DoubleCheck.lazy(analyticsProvider), DoubleCheck.lazy(userSourceProvider), DoubleCheck.lazy(cartSourceProvider), DoubleCheck.lazy(fulfillmentSourceProvider), toggleEvaluatorProvider.get(), toggleSnapshotStoreProvider.get(), deprecatedIdsStoreProvider.get(), toggleRefreshTriggerProvider.get(), toggleSessionDiagnosticsProvider.get(), preferenceToggleOverrideStoreProvider.get(), DoubleCheck.lazy(cartItemAnalyticsProvider), DoubleCheck.lazy(togglesRepositoryProvider));
  }

  /**
   * Takes the same thirteen providers in the same order as the constructor and returns a new
   * factory on every call, with no shared instance.
   */
  public static KmpAppRootBinder_Factory create(Provider<LentaLogger> platformLoggerProvider, Provider<KmpCoreAnalyticsProvider> analyticsProvider, Provider<KmpAnalyticsUserSource> userSourceProvider, Provider<KmpAnalyticsCartSource> cartSourceProvider, Provider<KmpAnalyticsFulfillmentSource> fulfillmentSourceProvider, Provider<GrowthBookToggleEvaluator> toggleEvaluatorProvider, Provider<RoomToggleSnapshotStore> toggleSnapshotStoreProvider, Provider<RoomDeprecatedIdsStore> deprecatedIdsStoreProvider, Provider<GrowthBookToggleRefreshTrigger> toggleRefreshTriggerProvider, Provider<LentaToggleSessionDiagnostics> toggleSessionDiagnosticsProvider, Provider<PreferenceToggleOverrideStore> preferenceToggleOverrideStoreProvider, Provider<CartItemAnalytics> cartItemAnalyticsProvider, Provider<TogglesRepository> togglesRepositoryProvider) {
    return new KmpAppRootBinder_Factory(platformLoggerProvider, analyticsProvider, userSourceProvider, cartSourceProvider, fulfillmentSourceProvider, toggleEvaluatorProvider, toggleSnapshotStoreProvider, deprecatedIdsStoreProvider, toggleRefreshTriggerProvider, toggleSessionDiagnosticsProvider, preferenceToggleOverrideStoreProvider, cartItemAnalyticsProvider, togglesRepositoryProvider);
  }
}
