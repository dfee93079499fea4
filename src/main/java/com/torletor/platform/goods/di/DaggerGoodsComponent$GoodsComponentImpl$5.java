/*
 * Supplies a new report-comment subcomponent factory on each get. The parent memoizes the module's
 * result through DoubleCheck, so repeated parent getter calls see one factory.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.di.reportcomment.ReportCommentModule;

import dagger.internal.Provider;

public final class DaggerGoodsComponent$GoodsComponentImpl$5 implements Provider<ReportCommentModule.ReportCommentSubComponent.Factory> {

    public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;

    public DaggerGoodsComponent$GoodsComponentImpl$5(DaggerGoodsComponent$GoodsComponentImpl goodsComponent) {
        this.goodsComponentImpl = goodsComponent;
    }

    @Override
    public final ReportCommentModule.ReportCommentSubComponent.Factory get() {
        // This resolves to the parent itself, because its goodsComponentImpl field is this.
        return new DaggerGoodsComponent$ReportCommentSubComponentFactory(this.goodsComponentImpl.goodsComponentImpl);
    }
}
