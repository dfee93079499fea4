/*
 * Returns the shared CmsPersonalPromoWidgetEntrypointImpl.INSTANCE on every get. Because the
 * Factory is raw, callers receive it as Object and must cast.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo.android.di.widget;

import dagger.internal.Factory;

@SuppressWarnings("unchecked, rawtypes")
public final class CmsPersonalPromoWidgetEntrypointModule_ProvideEntrypointFactory
    implements Factory {

    @Override
    public Object get() {
        return CmsPersonalPromoWidgetEntrypointImpl.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final CmsPersonalPromoWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsPersonalPromoWidgetEntrypointModule_ProvideEntrypointFactory();
    }
}
