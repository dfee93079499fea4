/*
 * Supplies the parent's goods-details subcomponent factory, making a new factory object on every
 * get. The parent reads it only through a module factory wrapped in DoubleCheck.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.di.details.GoodsDetailsModule;

import dagger.internal.Provider;

public final class DaggerGoodsComponent$GoodsComponentImpl$1 implements Provider<GoodsDetailsModule.GoodsDetailsSubComponent.Factory> {

    public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;

    public DaggerGoodsComponent$GoodsComponentImpl$1(DaggerGoodsComponent$GoodsComponentImpl goodsComponent) {
        this.goodsComponentImpl = goodsComponent;
    }

    @Override
    public final GoodsDetailsModule.GoodsDetailsSubComponent.Factory get() {
        // The parent's goodsComponentImpl field points back at the parent, so the new factory is
        // bound to that same component.
        return new DaggerGoodsComponent$GoodsDetailsSubComponentFactory(this.goodsComponentImpl.goodsComponentImpl);
    }
}
