/*
 * Supplies a new OneCallAnalyticsRepositoryImpl on every get call, with no dependencies and no
 * cached instance.
 */
package com.torletor.platform.analytics.di;

import com.torletor.platform.analytics.OneCallAnalyticsRepositoryImpl;

import dagger.internal.Factory;

public final class CoreAnalyticsModule_ProvideOneCallAnalyticsRepositoryFactory implements Factory {
    @Override
    public final Object get() {
        return new OneCallAnalyticsRepositoryImpl();
    }
}
