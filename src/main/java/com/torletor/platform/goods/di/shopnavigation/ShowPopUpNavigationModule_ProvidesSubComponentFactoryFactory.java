/*
 * Forwards each get call to the held factoryProvider and returns its result as a plain Object,
 * exposing it through Dagger's Factory interface.
 */
package com.torletor.platform.goods.di.shopnavigation;

import com.torletor.platform.goods.di.DaggerGoodsComponent$GoodsComponentImpl$4;

import dagger.internal.Factory;

public final class ShowPopUpNavigationModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerGoodsComponent$GoodsComponentImpl$4 factoryProvider;

    public ShowPopUpNavigationModule_ProvidesSubComponentFactoryFactory(
            ShowPopUpNavigationModule module,
            DaggerGoodsComponent$GoodsComponentImpl$4 factoryProvider
    ) {
        // Only the provider is kept, and the module instance passed in is not stored.
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        return factoryProvider.get();
    }
}
