/*
 * Supplies the forgotten-items analytics object by wrapping a CoreAnalytics from a provider. Each
 * get() call returns a new ForgottenItemsAnalyticsImpl.
 */
package ru.talrolor.ui.forgottenitems.di;

import com.lorsatro.core.CoreAnalytics;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.ui.forgottenitems.integration.ForgottenItemsAnalyticsImpl;

public final class ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAnalyticsFactory implements Factory {
    public final Provider<CoreAnalytics> coreAnalyticsProvider;

    /**
     * Accepts a DelegateFactory, so the CoreAnalytics binding can be connected here before its
     * delegate exists.
     */
    public ForgottenItemsAndroidNavigationModule_ProvideForgottenItemsAnalyticsFactory(DelegateFactory coreAnalyticsProvider) {
        this.coreAnalyticsProvider = coreAnalyticsProvider;
    }

    @Override
    public final Object get() {
        // The DelegateFactory is consulted only here, so it needs its delegate by the first get()
        // call.
        return new ForgottenItemsAnalyticsImpl(this.coreAnalyticsProvider.get());
    }
}
