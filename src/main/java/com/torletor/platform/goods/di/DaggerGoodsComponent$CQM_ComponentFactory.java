/*
 * Builds the custom-quantity subcomponent. Each create call makes a fresh view-model module and
 * component object, then wires one memoized view-model provider that reads the parent's
 * dependencies provider, which this factory keeps a reference to.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.di.customquantity.CustomQuantityModule;
import com.torletor.platform.goods.di.customquantity.CustomQuantityModule_CustomQuantityViewModelModule_ProvideViewModelFactory;

import dagger.internal.DoubleCheck;

public final class DaggerGoodsComponent$CQM_ComponentFactory
  implements CustomQuantityModule.Component.Factory
{
  public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;
  
  public DaggerGoodsComponent$CQM_ComponentFactory(DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl)
  {
    this.goodsComponentImpl = goodsComponentImpl;
  }
  
  @Override
  public final DaggerGoodsComponent.CQM_ComponentImpl create()
  {
    CustomQuantityModule.CustomQuantityViewModelModule module = new CustomQuantityModule.CustomQuantityViewModelModule();
    DaggerGoodsComponent.CQM_ComponentImpl impl = new DaggerGoodsComponent.CQM_ComponentImpl();
    // DoubleCheck keeps the first view model it builds, so repeated gets on one subcomponent
    // return the same object. The next create call starts with an empty cache.
    impl.provideViewModelProvider = DoubleCheck.provider(new CustomQuantityModule_CustomQuantityViewModelModule_ProvideViewModelFactory(module, this.goodsComponentImpl.goodsDependenciesProvider));
    return impl;
  }
}
