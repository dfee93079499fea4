/*
 * Supplies the error analytics context; each get returns a new AppErrorAnalyticsContextImpl that
 * needs no dependencies, so this factory never reuses an instance.
 */
package com.lansatec.core.error.android.di;

import com.lansatec.core.error.android.analytics.AppErrorAnalyticsContextImpl;

import dagger.internal.Factory;

public final class CoreErrorModule_ProvideAppErrorAnalyticsContextFactory implements Factory {
    @Override
    public final Object get() {
        return new AppErrorAnalyticsContextImpl();
    }
}
