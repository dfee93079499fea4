/*
 * Supplies a new all-comments subcomponent factory on each get. It reads the parent only at that
 * moment, which lets the parent hand this object out from its own constructor.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.di.comments.all.CommentsAllModule;

import dagger.internal.Provider;

public final class DaggerGoodsComponent$GoodsComponentImpl$2 implements Provider<CommentsAllModule.CommentsAllSubComponent.Factory> {

    public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;

    public DaggerGoodsComponent$GoodsComponentImpl$2(DaggerGoodsComponent$GoodsComponentImpl goodsComponent) {
        this.goodsComponentImpl = goodsComponent;
    }

    @Override
    public final CommentsAllModule.CommentsAllSubComponent.Factory get() {
        // goodsComponentImpl.goodsComponentImpl resolves to the parent itself, because the
        // parent's field refers to this.
        return new DaggerGoodsComponent$CommentsAllSubComponentFactory(this.goodsComponentImpl.goodsComponentImpl);
    }
}
