/*
 * Hands out the action-detail subcomponent factory by delegating to the stored provider and
 * casting its result to DaggerGoodsActionComponent$ActionDetailSubComponentFactory on each get
 * call; nothing is created or cached here.
 */
package com.torletor.platform.goods_action.legacy.di;

import com.torletor.platform.goods_action.DaggerGoodsActionComponent$ActionDetailSubComponentFactory;
import com.torletor.platform.goods_action.DaggerGoodsActionComponent$GoodsActionComponentImpl$3;

import dagger.internal.Factory;

public final class ActionDetailModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerGoodsActionComponent$GoodsActionComponentImpl$3 factoryProvider;

    public ActionDetailModule_ProvidesSubComponentFactoryFactory(DaggerGoodsActionComponent$GoodsActionComponentImpl$3 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the provider yields any other type.
        return (DaggerGoodsActionComponent$ActionDetailSubComponentFactory) this.factoryProvider.get();
    }
}
