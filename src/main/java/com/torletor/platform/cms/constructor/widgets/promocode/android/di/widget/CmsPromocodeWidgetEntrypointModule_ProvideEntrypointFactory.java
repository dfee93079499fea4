/*
 * Dagger factory that returns the one shared promocode widget entrypoint object on every get call.
 * The nested holder class keeps one ready-made instance of the factory itself.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di.widget;

import dagger.internal.Factory;

public final class CmsPromocodeWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
    @Override
    public final Object get() {
        return CmsPromocodeWidgetEntrypointImpl.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final CmsPromocodeWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsPromocodeWidgetEntrypointModule_ProvideEntrypointFactory();
    }
}
