/*
 * Supplies a new pop-up navigation subcomponent factory on each get, bound to the parent
 * component. The parent is captured during its construction but read only when get runs.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.di.shopnavigation.ShowPopUpNavigationModule;

import dagger.internal.Provider;

public final class DaggerGoodsComponent$GoodsComponentImpl$4 implements Provider<ShowPopUpNavigationModule.ShowPopUpNavigationSubComponent.Factory> {

    public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;

    public DaggerGoodsComponent$GoodsComponentImpl$4(DaggerGoodsComponent$GoodsComponentImpl goodsComponent) {
        this.goodsComponentImpl = goodsComponent;
    }

    @Override
    public final ShowPopUpNavigationModule.ShowPopUpNavigationSubComponent.Factory get() {
        // The parent's self-referencing field yields the parent, so the factory shares its
        // providers.
        return new DaggerGoodsComponent$ShowPopUpNavigationSubComponentFactory(this.goodsComponentImpl.goodsComponentImpl);
    }
}
