/*
 * Creates a comment-creation subcomponent from a review source, a goods item and an integer, of
 * which only the goods is required. The one memoized view-model provider combines these three
 * inputs with the parent's prices mapper, text formatter and dependencies providers.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.analytics.ReviewSource;
import com.torletor.platform.goods.di.comments.create.CommentCreateModule;
import com.torletor.platform.goods.di.comments.create.CommentCreateModule_CommentCreateViewModelModule_ProvidesViewModelFactory;
import com.torletor.platform.goods.entity.Goods;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

public final class DaggerGoodsComponent$CommentCreateSubComponentFactory
  implements CommentCreateModule.CommentCreateSubComponent.Factory
{
  public final DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl;
  
  public DaggerGoodsComponent$CommentCreateSubComponentFactory(DaggerGoodsComponent$GoodsComponentImpl goodsComponentImpl)
  {
    this.goodsComponentImpl = goodsComponentImpl;
  }
  
  @Override
  public final DaggerGoodsComponent.CommentCreateSubComponentImpl create(ReviewSource source, Goods goods, Integer integer)
  {
    // Goods is the one mandatory input, so a null here throws a NullPointerException at once.
    dagger.internal.Preconditions.checkNotNull(goods);
    CommentCreateModule.CommentCreateViewModelModule module = new CommentCreateModule.CommentCreateViewModelModule();
    DaggerGoodsComponent.CommentCreateSubComponentImpl impl = new DaggerGoodsComponent.CommentCreateSubComponentImpl();
    // The providers read from the parent here are the same objects that every other subcomponent
    // of that parent uses. Each create call gets its own view-model cache but shares these inputs.
    DaggerGoodsComponent$GoodsComponentImpl goodsComponent = this.goodsComponentImpl;
    // source and integer are optional and fall back to the shared null instance factory
    impl.providesViewModelProvider = DoubleCheck.provider(new CommentCreateModule_CommentCreateViewModelModule_ProvidesViewModelFactory(module, (InstanceFactory) InstanceFactory.create(goods), (InstanceFactory) InstanceFactory.createNullable(integer), (InstanceFactory) InstanceFactory.createNullable(source), goodsComponent.providePricesStateMapperProvider, goodsComponent.provideTextFormatterProvider, goodsComponent.goodsDependenciesProvider));
    return impl;
  }
}
