/*
 * Creates a goods-details subcomponent for one arguments object. The interactor provider combines
 * the arguments with the parent's dependencies, goods repository, auth repository, text formatter
 * and prices mapper. The view-model provider then takes that interactor provider plus the parent's
 * formatter, vertical-preview, cart-state and prices mappers. Both providers are memoized per
 * subcomponent, while their inputs are the parent's shared providers.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.GoodsDetailsArguments;
import com.torletor.platform.goods.di.details.GoodsDetailsModule;
import com.torletor.platform.goods.di.details.GoodsDetailsModule_GoodsDetailsInteractorModule_ProvideViewModelFactory;
import com.torletor.platform.goods.di.details.GoodsDetailsModule_GoodsDetailsInteractorModule_ProvidesInteractorFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerGoodsComponent$GoodsDetailsSubComponentFactory
  implements GoodsDetailsModule.GoodsDetailsSubComponent.Factory
{
  public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;
  
  public DaggerGoodsComponent$GoodsDetailsSubComponentFactory(DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl)
  {
    this.goodsComponentImpl = goodsComponentImpl;
  }
  
  @Override
  public final DaggerGoodsComponent.GoodsDetailsSubComponentImpl create(GoodsDetailsArguments arguments)
  {
    // A null arguments object throws here, before any provider is created.
    dagger.internal.Preconditions.checkNotNull(arguments);
    GoodsDetailsModule.GoodsDetailsInteractorModule module = new GoodsDetailsModule.GoodsDetailsInteractorModule();
    DaggerGoodsComponent.GoodsDetailsSubComponentImpl impl = new DaggerGoodsComponent.GoodsDetailsSubComponentImpl();
    DaggerGoodsComponent$GoodsComponentImpl goodsComponent = this.goodsComponentImpl;
    impl.providesInteractorProvider = DoubleCheck.provider(new GoodsDetailsModule_GoodsDetailsInteractorModule_ProvidesInteractorFactory(module, (InstanceFactory) InstanceFactory.create(arguments), goodsComponent.goodsDependenciesProvider, goodsComponent.getGoodsRepositoryProvider, goodsComponent.provideAuthRepositoryProvider, goodsComponent.provideTextFormatterProvider, goodsComponent.providePricesStateMapperProvider));
    // This reads impl.providesInteractorProvider, so it has to come after that field is set. If
    // the two were swapped, the view-model factory would receive null in place of the interactor
    // provider.
    impl.provideViewModelProvider = DoubleCheck.provider(new GoodsDetailsModule_GoodsDetailsInteractorModule_ProvideViewModelFactory(module, goodsComponent.goodsDependenciesProvider, impl.providesInteractorProvider, goodsComponent.provideTextFormatterProvider, goodsComponent.provideGoodsToVerticalProductPreviewMapperProvider, goodsComponent.provideCartStateMapperProvider, goodsComponent.providePricesStateMapperProvider));
    return impl;
  }
}
