/*
 * Supplies the text widget entrypoint to dependency injection by handing back one shared object,
 * and keeps one reusable factory instance in a nested holder class.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di.widget;

import dagger.internal.Factory;

public final class CmsTextWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {
    public static final class InstanceHolder {
        public static final CmsTextWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsTextWidgetEntrypointModule_ProvideEntrypointFactory();
    }

    @Override
    public final Object get() {
        // No state is read, so every call returns the same object.
        return CmsTextWidgetEntrypoint.INSTANCE;
    }
}
