/*
 * Supplies a new custom-quantity subcomponent factory on each get. The parent wraps it in its
 * custom-quantity module factory and caches the result with DoubleCheck.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.di.customquantity.CustomQuantityModule;

import dagger.internal.Provider;

public final class DaggerGoodsComponent$GoodsComponentImpl$7 implements Provider<CustomQuantityModule.Component.Factory> {

    public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;

    public DaggerGoodsComponent$GoodsComponentImpl$7(DaggerGoodsComponent$GoodsComponentImpl goodsComponent) {
        this.goodsComponentImpl = goodsComponent;
    }

    @Override
    public final CustomQuantityModule.Component.Factory get() {
        // This resolves to the same parent component through its self-referencing field.
        return new DaggerGoodsComponent$CQM_ComponentFactory(this.goodsComponentImpl.goodsComponentImpl);
    }
}
