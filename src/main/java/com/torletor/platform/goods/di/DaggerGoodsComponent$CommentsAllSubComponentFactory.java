/*
 * Creates the all-comments subcomponent for one arguments object. The arguments become a provider
 * stored on the subcomponent, which feeds a memoized local-model factory provider. Both then feed
 * the memoized view-model provider, together with the parent's auth, text-formatter, cart-state
 * and prices providers.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.CommentsAllArguments;
import com.torletor.platform.goods.di.comments.all.CommentsAllModule;
import com.torletor.platform.goods.di.comments.all.CommentsAllModule_CommentsAllViewModelModule_ProvideLocalModelFactoryFactory;
import com.torletor.platform.goods.di.comments.all.CommentsAllModule_CommentsAllViewModelModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerGoodsComponent$CommentsAllSubComponentFactory
  implements CommentsAllModule.CommentsAllSubComponent.Factory
{
  public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;
  
  public DaggerGoodsComponent$CommentsAllSubComponentFactory(DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl)
  {
    this.goodsComponentImpl = goodsComponentImpl;
  }
  
  @Override
  public final DaggerGoodsComponent.CommentsAllSubComponentImpl create(CommentsAllArguments arguments)
  {
    // Null arguments throw here, so create never returns a half-wired subcomponent.
    dagger.internal.Preconditions.checkNotNull(arguments);
    CommentsAllModule.CommentsAllViewModelModule module = new CommentsAllModule.CommentsAllViewModelModule();
    DaggerGoodsComponent.CommentsAllSubComponentImpl impl = new DaggerGoodsComponent.CommentsAllSubComponentImpl();
    // This is stored on impl rather than in a local because both the local-model factory and the
    // view-model factory below read it.
    impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    DaggerGoodsComponent$GoodsComponentImpl goodsComponent = this.goodsComponentImpl;
    impl.provideLocalModelFactoryProvider = DoubleCheck.provider(new CommentsAllModule_CommentsAllViewModelModule_ProvideLocalModelFactoryFactory(module, goodsComponent.goodsDependenciesProvider, goodsComponent.getCartRepositoryProvider, impl.argumentsProvider, goodsComponent.provideTextFormatterProvider));
    // Order matters: this reads argumentsProvider and provideLocalModelFactoryProvider from impl.
    // Both must be assigned first, or the view-model factory would receive null providers.
    impl.providesViewModelProvider = DoubleCheck.provider(new CommentsAllModule_CommentsAllViewModelModule_ProvidesViewModelFactory(module, impl.argumentsProvider, goodsComponent.goodsDependenciesProvider, impl.provideLocalModelFactoryProvider, goodsComponent.provideAuthRepositoryProvider, goodsComponent.provideTextFormatterProvider, goodsComponent.provideCartStateMapperProvider, goodsComponent.providePricesStateMapperProvider));
    return impl;
  }
}
