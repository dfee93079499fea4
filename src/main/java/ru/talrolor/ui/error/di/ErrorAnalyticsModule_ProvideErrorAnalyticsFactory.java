/*
 * Supplies the error screen's analytics by wrapping a CoreAnalytics from a provider. A new
 * ErrorAnalyticsImpl is created on every get() call.
 */
package ru.talrolor.ui.error.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.error.integrations.ErrorAnalyticsImpl;

public final class ErrorAnalyticsModule_ProvideErrorAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> analyticsProvider;

    public ErrorAnalyticsModule_ProvideErrorAnalyticsFactory(ErrorAnalyticsModule module, DelegateFactory analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // The CoreAnalytics DelegateFactory is read only here, so its delegate must already be set
        // when get() runs.
        return new ErrorAnalyticsImpl(this.analyticsProvider.get());
    }
}
