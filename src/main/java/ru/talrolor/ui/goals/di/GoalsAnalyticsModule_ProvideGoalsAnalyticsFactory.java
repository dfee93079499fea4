/*
 * Supplies the goals analytics object by wrapping a CoreAnalytics from a provider. Each get() call
 * creates a new GoalsAnalyticsImpl.
 */
package ru.talrolor.ui.goals.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.goals.integration.GoalsAnalyticsImpl;

public final class GoalsAnalyticsModule_ProvideGoalsAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> analyticsProvider;

    public GoalsAnalyticsModule_ProvideGoalsAnalyticsFactory(GoalsAnalyticsModule module, DelegateFactory analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // The analytics DelegateFactory is read only at this call, so its delegate must be set by
        // the time get() first runs.
        return new GoalsAnalyticsImpl(this.analyticsProvider.get());
    }
}
