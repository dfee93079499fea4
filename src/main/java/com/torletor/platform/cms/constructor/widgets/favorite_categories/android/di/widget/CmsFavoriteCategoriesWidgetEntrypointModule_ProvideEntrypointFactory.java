/*
 * Supplies the widget entry point: get always returns
 * CmsFavoriteCategoriesWidgetEntrypoint.INSTANCE, and InstanceHolder keeps one shared factory
 * object, created when that holder class first loads.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.widget;

import dagger.internal.Factory;

public final class CmsFavoriteCategoriesWidgetEntrypointModule_ProvideEntrypointFactory implements Factory {

    public static final class InstanceHolder {
        public static final CmsFavoriteCategoriesWidgetEntrypointModule_ProvideEntrypointFactory INSTANCE = new CmsFavoriteCategoriesWidgetEntrypointModule_ProvideEntrypointFactory();
    }

    @Override // javax.inject.Provider
    public Object get() {
        return CmsFavoriteCategoriesWidgetEntrypoint.INSTANCE;
    }
}
