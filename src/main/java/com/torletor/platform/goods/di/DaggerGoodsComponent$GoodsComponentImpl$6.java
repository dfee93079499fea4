/*
 * Supplies a new clickable-badge subcomponent factory on each get. It reads the parent component
 * lazily, only inside get, never while the parent is still being constructed.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.di.clickablebadge.ClickableBadgeModule;

import dagger.internal.Provider;

public final class DaggerGoodsComponent$GoodsComponentImpl$6 implements Provider<ClickableBadgeModule.ClickableBadgeSubComponent.Factory> {

    public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;

    public DaggerGoodsComponent$GoodsComponentImpl$6(DaggerGoodsComponent$GoodsComponentImpl goodsComponent) {
        this.goodsComponentImpl = goodsComponent;
    }

    @Override
    public final ClickableBadgeModule.ClickableBadgeSubComponent.Factory get() {
        // The parent's goodsComponentImpl is the parent, so the factory is bound to it.
        return new DaggerGoodsComponent$ClickableBadgeSubComponentFactory(this.goodsComponentImpl.goodsComponentImpl);
    }
}
