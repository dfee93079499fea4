package com.torletor.platform.cms.constructor.widgets.banners.android.di.widget;

import dagger.internal.Factory;

/**
 * Stateless factory: get() asks the module for the entrypoint, so a single copy of
 * this factory is enough.
 */
public final class CmsBannersWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
    @Override
    public final Object get() {
        return CmsBannersWidgetEntrypointModule.INSTANCE.provideEntrypoint();
    }

    public static final class InstanceHolder {
        public static final CmsBannersWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsBannersWidgetEntrypointModule_ProvideEntrypointFactory();
    }
}
