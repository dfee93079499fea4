/*
 * Dagger factory that assembles AuthAnalyticsImpl from three dependencies: the core analytics, the
 * Adjust analytics implementation and the preferences API. Every get() resolves all three
 * providers and builds a new instance, so this class itself holds no instance between calls.
 */
package ru.talrolor.ui.auth.di;

import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.analytics.adjust.AdjustAnalyticsImpl;
import com.torletor.platform.preferences.PreferencesApi;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.ui.auth.integration.AuthAnalyticsImpl;

public final class AuthAnalyticsModule_ProvideAuthAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> analyticsProvider;
    public final Provider<AdjustAnalyticsImpl> adjustAnalyticProvider;
    public final Provider<PreferencesApi> preferencesApiProvider;

    /**
     * The analytics dependency is a DelegateFactory, the Dagger type used to close a cycle in the
     * graph; its delegate must be set before the first get(), or reading it throws
     * IllegalStateException.
     */
    public AuthAnalyticsModule_ProvideAuthAnalyticsFactory(AuthAnalyticsModule authAnalyticsModule, DelegateFactory analyticsProvider, Provider adjustAnalyticProvider, AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
        this.analyticsProvider = analyticsProvider;
        this.adjustAnalyticProvider = adjustAnalyticProvider;
        this.preferencesApiProvider = preferencesApiProvider;
    }

    @Override
    public final Object get() {
        // All three are resolved in constructor-argument order on each call; if any provider
        // throws, no AuthAnalyticsImpl is built.
        CoreAnalytics coreAnalytics = this.analyticsProvider.get();
        AdjustAnalyticsImpl adjustAnalyticsImpl = this.adjustAnalyticProvider.get();
        PreferencesApi preferencesApi = this.preferencesApiProvider.get();
        return new AuthAnalyticsImpl(coreAnalytics, adjustAnalyticsImpl, preferencesApi);
    }
}
