/*
 * Creates a report-comment subcomponent holding one memoized view-model provider, built from the
 * given arguments and the parent's dependencies. No interactor provider is involved.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.ReportCommentArguments;
import com.torletor.platform.goods.di.reportcomment.ReportCommentModule;
import com.torletor.platform.goods.di.reportcomment.ReportCommentModule_ReportCommentViewModelModule_ProvideViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerGoodsComponent$ReportCommentSubComponentFactory
  implements ReportCommentModule.ReportCommentSubComponent.Factory
{
  public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;
  
  public DaggerGoodsComponent$ReportCommentSubComponentFactory(DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl)
  {
    this.goodsComponentImpl = goodsComponentImpl;
  }
  
  @Override
  public final DaggerGoodsComponent$ReportCommentSubComponentImpl create(ReportCommentArguments arguments)
  {
    // Null arguments throw a NullPointerException here, before the module or component is made.
    dagger.internal.Preconditions.checkNotNull(arguments);
    ReportCommentModule.ReportCommentViewModelModule module = new ReportCommentModule.ReportCommentViewModelModule();
    DaggerGoodsComponent$ReportCommentSubComponentImpl impl = new DaggerGoodsComponent$ReportCommentSubComponentImpl();
    // DoubleCheck keeps the first view model, so every get through this subcomponent shares it,
    // while each create call gets its own.
    impl.provideViewModelProvider = DoubleCheck.provider(new ReportCommentModule_ReportCommentViewModelModule_ProvideViewModelFactory(module, (InstanceFactory) InstanceFactory.create(arguments), this.goodsComponentImpl.goodsDependenciesProvider));
    return impl;
  }
}
