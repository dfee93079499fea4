/*
 * Builds the dependency graph for the legacy action detail screen from the arguments passed to
 * create and from the shared providers held by the parent component. The interactor is wired from
 * the arguments, the dependencies and the listing error formatter. The view model is wired on top
 * of that interactor, and both end up in the returned subcomponent as lazily created, cached
 * providers.
 */
package com.torletor.platform.goods_action;

import com.torletor.platform.goods_action.legacy.ActionDetailArguments;
import com.torletor.platform.goods_action.legacy.ActionDetailComponent;
import com.torletor.platform.goods_action.legacy.di.ActionDetailModule_ActionDetailInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.goods_action.legacy.di.ActionDetailModule_ActionDetailInteractorModule_ProvidesViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerGoodsActionComponent$ActionDetailSubComponentFactory implements ActionDetailComponent.Factory {
  /**
   * Parent component whose providers are shared by every subcomponent this factory builds.
   */
  public final DaggerGoodsActionComponent$GoodsActionComponentImpl goodsActionComponentImpl;

  public DaggerGoodsActionComponent$ActionDetailSubComponentFactory(
      DaggerGoodsActionComponent$GoodsActionComponentImpl goodsActionComponentImpl) {
    this.goodsActionComponentImpl = goodsActionComponentImpl;
  }

  @Override
  public final DaggerGoodsActionComponent.ActionDetailSubComponentImpl create(
      ActionDetailArguments arguments) {
    Preconditions.checkNotNull(arguments);
    DaggerGoodsActionComponent.ActionDetailSubComponentImpl impl = new DaggerGoodsActionComponent.ActionDetailSubComponentImpl();
    InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    impl.providesInteractorProvider =
        DoubleCheck.provider(
            new ActionDetailModule_ActionDetailInteractorModule_ProvidesInteractorFactory(
                argumentsProvider,
                goodsActionComponentImpl.goodsActionDependenciesProvider,
                goodsActionComponentImpl.provideListingErrorTextFormatterProvider));
    // This must run after the interactor provider is assigned, because the view model factory
    // captures impl.providesInteractorProvider at this point. Swapping the two steps would pass it
    // null.
    impl.providesViewModelProvider =
        DoubleCheck.provider(
            new ActionDetailModule_ActionDetailInteractorModule_ProvidesViewModelFactory(
                goodsActionComponentImpl.goodsActionDependenciesProvider,
                impl.providesInteractorProvider,
                goodsActionComponentImpl.provideListingErrorTextFormatterProvider));
    return impl;
  }
}
