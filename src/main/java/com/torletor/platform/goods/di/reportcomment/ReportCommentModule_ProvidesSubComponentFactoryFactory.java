/*
 * Supplies, through Dagger's Factory interface, whatever the held factoryProvider returns, so each
 * get call is forwarded unchanged to that provider.
 */
package com.torletor.platform.goods.di.reportcomment;

import com.torletor.platform.goods.di.DaggerGoodsComponent$GoodsComponentImpl$5;

import dagger.internal.Factory;

public final class ReportCommentModule_ProvidesSubComponentFactoryFactory implements Factory {
    public final DaggerGoodsComponent$GoodsComponentImpl$5 factoryProvider;

    public ReportCommentModule_ProvidesSubComponentFactoryFactory(
            ReportCommentModule module,
            DaggerGoodsComponent$GoodsComponentImpl$5 factoryProvider
    ) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here, so repeated calls return whatever factoryProvider yields each
        // time.
        return factoryProvider.get();
    }
}
