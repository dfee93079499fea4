/*
 * Dagger factory for the banners-set widget entrypoint. Each get call returns the shared
 * CmsBannersSetWidgetEntrypointImpl.INSTANCE, and InstanceHolder keeps one factory object for
 * reuse.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di.widget;

import dagger.internal.Factory;

public final class CmsBannersSetWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
    @Override
    public final Object get() {
        return CmsBannersSetWidgetEntrypointImpl.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final CmsBannersSetWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsBannersSetWidgetEntrypointModule_ProvideEntrypointFactory();
    }
}
