/*
 * Creates the pop-up navigation subcomponent for one arguments object. An interactor provider is
 * built from the arguments and the parent's dependencies, then a view-model provider that takes
 * only that interactor provider. Each is memoized per subcomponent.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.ShowPopUpNavigationArguments;
import com.torletor.platform.goods.di.shopnavigation.ShowPopUpNavigationModule;
import com.torletor.platform.goods.di.shopnavigation.ShowPopUpNavigationModule_ShowPopUpNavigationInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.goods.di.shopnavigation.ShowPopUpNavigationModule_ShowPopUpNavigationInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerGoodsComponent$ShowPopUpNavigationSubComponentFactory
  implements ShowPopUpNavigationModule.ShowPopUpNavigationSubComponent.Factory
{
  public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;
  
  public DaggerGoodsComponent$ShowPopUpNavigationSubComponentFactory(DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl)
  {
    this.goodsComponentImpl = goodsComponentImpl;
  }
  
  @Override
  public final DaggerGoodsComponent.ShowPopUpNavigationSubComponentImpl create(ShowPopUpNavigationArguments arguments)
  {
    // Null arguments fail fast here, before any module, component or provider is created.
    dagger.internal.Preconditions.checkNotNull(arguments);
    ShowPopUpNavigationModule.ShowPopUpNavigationInteractorModule module = new ShowPopUpNavigationModule.ShowPopUpNavigationInteractorModule();
    DaggerGoodsComponent.ShowPopUpNavigationSubComponentImpl impl = new DaggerGoodsComponent.ShowPopUpNavigationSubComponentImpl();
    impl.providesInteractorProvider = DoubleCheck.provider(new ShowPopUpNavigationModule_ShowPopUpNavigationInteractorModule_ProvidesInteractorFactory(module, (InstanceFactory) InstanceFactory.create(arguments), this.goodsComponentImpl.goodsDependenciesProvider));
    // This has to follow the interactor assignment, since it reads that field from impl. Through
    // DoubleCheck, the view model then sees the same cached interactor as any other reader of this
    // subcomponent.
    impl.provideViewModelProvider = DoubleCheck.provider(new ShowPopUpNavigationModule_ShowPopUpNavigationInteractorModule_ProvideViewModelFactory(module, impl.providesInteractorProvider));
    return impl;
  }
}
