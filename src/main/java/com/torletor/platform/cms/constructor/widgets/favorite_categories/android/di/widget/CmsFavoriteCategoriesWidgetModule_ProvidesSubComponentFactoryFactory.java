/*
 * Adapts the component's $1 provider into a factory for the subcomponent factory. get simply
 * delegates, so each call yields a new CmsFavoriteCategoriesWidgetSubComponentFactory unless the
 * caller caches it, which the component does with DoubleCheck.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.widget;

import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl$1;
import com.torletor.platform.cms.constructor.widgets.favorite_categories.android.di.DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetSubComponentFactory;

import dagger.internal.Factory;

public final class CmsFavoriteCategoriesWidgetModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl$1 factoryProvider;

    public CmsFavoriteCategoriesWidgetModule_ProvidesSubComponentFactoryFactory(DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetComponentImpl$1 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The cast holds because the $1 provider's get always constructs this class, even though
        // its declared return type is only the Factory interface.
        return (DaggerCmsFavoriteCategoriesWidgetComponent$CmsFavoriteCategoriesWidgetSubComponentFactory) this.factoryProvider.get();
    }
}
