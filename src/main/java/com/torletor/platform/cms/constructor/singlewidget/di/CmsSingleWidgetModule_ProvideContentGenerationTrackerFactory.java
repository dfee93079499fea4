/*
 * Creates a new CmsSingleWidgetContentGenerationTracker on every get(), and sharing one tracker is
 * left to the caller's wrapping provider.
 */
package com.torletor.platform.cms.constructor.singlewidget.di;

import com.torletor.platform.cms.constructor.singlewidget.CmsSingleWidgetContentGenerationTracker;

import dagger.internal.Factory;

public final class CmsSingleWidgetModule_ProvideContentGenerationTrackerFactory implements Factory {

    @Override
    public final Object get() {
        return new CmsSingleWidgetContentGenerationTracker();
    }

    /**
     * Holder idiom: the single stateless factory instance is created lazily when InstanceHolder is
     * first accessed.
     */
    public static final class InstanceHolder {
        public static final CmsSingleWidgetModule_ProvideContentGenerationTrackerFactory INSTANCE = new CmsSingleWidgetModule_ProvideContentGenerationTrackerFactory();
    }
}
