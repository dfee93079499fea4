/*
 * Assembles the core analytics object from a set of trackers plus logging, cart, address,
 * device-id, experiment, diagnostics and coroutine-scope dependencies. Each get reads the nine
 * providers, null-checks every value and constructs a new CoreAnalyticsImpl, passing the literal
 * 0L as the last argument. The tracker set arrives whole from one provider, so which trackers are
 * included depends only on what that provider returns.
 */
package com.torletor.platform.analytics.di;

import com.lansatec.core.analytics.adjust.AdjustDeviceIdRepository;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.address.api.kmp.AddressFulfillment;
import com.torletor.platform.analytics.AnalyticsTracker;
import com.torletor.platform.analytics.CoreAnalyticsImpl;
import com.torletor.platform.appdiagnostics.AppDiagnosticsLogger;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.entity.LogcatConfig;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.kmp.di.KmpAddressModule_ProvideAddressFulfillmentFactory;

public final class CoreAnalyticsModule_ProvideCoreAnalyticsFactory implements Factory {

    /**
     * The whole tracker set comes from a single call, and an empty set is accepted because only
     * null is rejected.
     */
    public final Provider<Set<AnalyticsTracker>> trackersProvider;

    public final Provider<LentaLogger> lentaLoggerProvider;

    public final Provider<CartCache> cartCacheProvider;

    public final Provider<AddressFulfillment> addressFulfillmentProvider;

    public final Provider<AdjustDeviceIdRepository> adjustDeviceIdRepositoryProvider;

    public final Provider<GrowthBookExperimentsProvider> gbProvider;

    public final Provider<CoroutineScope> coroutineScopeProvider;

    public final Provider<AppDiagnosticsLogger> appDiagnosticsLoggerProvider;

    public final Provider<LogcatConfig> logcatConfigProvider;

    /**
     * The cart, device-id, experiments, scope, diagnostics and logcat config providers are raw and
     * stored unchecked in typed fields. A provider of the wrong element type fails with
     * ClassCastException when get runs.
     */
    public CoreAnalyticsModule_ProvideCoreAnalyticsFactory(CoreAnalyticsModule module, Provider<Set<AnalyticsTracker>> trackersProvider, Provider<LentaLogger> lentaLoggerProvider, Provider cartCacheProvider, Provider<AddressFulfillment> addressFulfillmentProvider, Provider adjustDeviceIdRepositoryProvider, Provider gbProvider, Provider coroutineScopeProvider, Provider appDiagnosticsLoggerProvider, Provider logcatConfigProvider) {
        this.trackersProvider = trackersProvider;
        this.lentaLoggerProvider = lentaLoggerProvider;
        this.cartCacheProvider = cartCacheProvider;
        this.addressFulfillmentProvider = addressFulfillmentProvider;
        this.adjustDeviceIdRepositoryProvider = adjustDeviceIdRepositoryProvider;
        this.gbProvider = gbProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.appDiagnosticsLoggerProvider = appDiagnosticsLoggerProvider;
        this.logcatConfigProvider = logcatConfigProvider;
    }

    @Override
    public final Object get() {
        Set<AnalyticsTracker> set = this.trackersProvider.get();
        LentaLogger lentaLogger = this.lentaLoggerProvider.get();
        CartCache cartCache = this.cartCacheProvider.get();
        AddressFulfillment addressFulfillment = this.addressFulfillmentProvider.get();
        AdjustDeviceIdRepository adjustDeviceIdRepository = this.adjustDeviceIdRepositoryProvider.get();
        GrowthBookExperimentsProvider growthBookExperimentsProvider = this.gbProvider.get();
        CoroutineScope coroutineScope = this.coroutineScopeProvider.get();
        AppDiagnosticsLogger appDiagnosticsLogger = this.appDiagnosticsLoggerProvider.get();
        LogcatConfig logcatConfig = this.logcatConfigProvider.get();
        // Any null value throws NullPointerException here, so CoreAnalyticsImpl never receives a
        // missing dependency. An empty tracker set still passes.
        set.getClass();
        lentaLogger.getClass();
        cartCache.getClass();
        addressFulfillment.getClass();
        adjustDeviceIdRepository.getClass();
        growthBookExperimentsProvider.getClass();
        coroutineScope.getClass();
        appDiagnosticsLogger.getClass();
        logcatConfig.getClass();
        // The constructor takes the diagnostics logger before the coroutine scope, which reverses
        // both the fetch order above and the factory parameter order. Their types differ, so
        // swapping them would not compile.
        return new CoreAnalyticsImpl(set, lentaLogger, cartCache, addressFulfillment, adjustDeviceIdRepository, growthBookExperimentsProvider, appDiagnosticsLogger, coroutineScope, 0L);
    }

  /**
   * Static entry point that forwards every argument in the constructor's order.
   */
  public static CoreAnalyticsModule_ProvideCoreAnalyticsFactory create(CoreAnalyticsModule module, Provider<Set<AnalyticsTracker>> trackersProvider, Provider<LentaLogger> lentaLoggerProvider, Provider cartCacheProvider, Provider<AddressFulfillment> addressFulfillmentProvider, Provider adjustDeviceIdRepositoryProvider, Provider gbProvider, Provider coroutineScopeProvider, Provider appDiagnosticsLoggerProvider, Provider logcatConfigProvider) {
    return new CoreAnalyticsModule_ProvideCoreAnalyticsFactory(module, trackersProvider, lentaLoggerProvider, cartCacheProvider, addressFulfillmentProvider, adjustDeviceIdRepositoryProvider, gbProvider, coroutineScopeProvider, appDiagnosticsLoggerProvider, logcatConfigProvider);
  }
}
