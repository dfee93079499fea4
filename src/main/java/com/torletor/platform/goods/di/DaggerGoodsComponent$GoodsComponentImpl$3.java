/*
 * Supplies a new comment-creation subcomponent factory on each get. The parent's constructor wraps
 * this in a module factory memoized by DoubleCheck.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.di.comments.create.CommentCreateModule;

import dagger.internal.Provider;

public final class DaggerGoodsComponent$GoodsComponentImpl$3 implements Provider<CommentCreateModule.CommentCreateSubComponent.Factory> {

    public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;

    public DaggerGoodsComponent$GoodsComponentImpl$3(DaggerGoodsComponent$GoodsComponentImpl goodsComponent) {
        this.goodsComponentImpl = goodsComponent;
    }

    @Override
    public final CommentCreateModule.CommentCreateSubComponent.Factory get() {
        // This is the same parent object; the field on the parent is a self-reference.
        return new DaggerGoodsComponent$CommentCreateSubComponentFactory(this.goodsComponentImpl.goodsComponentImpl);
    }
}
