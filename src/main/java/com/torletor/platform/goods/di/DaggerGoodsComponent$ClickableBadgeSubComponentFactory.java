/*
 * Creates a clickable-badge subcomponent for each arguments object. create first builds an
 * interactor provider from the arguments and the parent's dependencies, then a view-model provider
 * fed by that interactor provider. Both providers are memoized per subcomponent.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.ClickableBadgeArguments;
import com.torletor.platform.goods.di.clickablebadge.ClickableBadgeModule;
import com.torletor.platform.goods.di.clickablebadge.ClickableBadgeModule_ClickableBadgeInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.goods.di.clickablebadge.ClickableBadgeModule_ClickableBadgeInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerGoodsComponent$ClickableBadgeSubComponentFactory
  implements ClickableBadgeModule.ClickableBadgeSubComponent.Factory
{
  public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;
  
  public DaggerGoodsComponent$ClickableBadgeSubComponentFactory(DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl)
  {
    this.goodsComponentImpl = goodsComponentImpl;
  }
  
  @Override
  public final DaggerGoodsComponent.ClickableBadgeSubComponentImpl create(ClickableBadgeArguments arguments)
  {
    // A null arguments object throws a NullPointerException here, before any provider is wired.
    dagger.internal.Preconditions.checkNotNull(arguments);
    ClickableBadgeModule.ClickableBadgeInteractorModule module = new ClickableBadgeModule.ClickableBadgeInteractorModule();
    DaggerGoodsComponent.ClickableBadgeSubComponentImpl impl = new DaggerGoodsComponent.ClickableBadgeSubComponentImpl();
    impl.providesInteractorProvider = DoubleCheck.provider(new ClickableBadgeModule_ClickableBadgeInteractorModule_ProvidesInteractorFactory(module, (InstanceFactory) InstanceFactory.create(arguments), this.goodsComponentImpl.goodsDependenciesProvider));
    // This must run after the interactor provider is assigned, because it reads that field from
    // impl. Running it earlier would pass null into the view-model factory.
    impl.provideViewModelProvider = DoubleCheck.provider(new ClickableBadgeModule_ClickableBadgeInteractorModule_ProvideViewModelFactory(module, impl.providesInteractorProvider));
    return impl;
  }
}
