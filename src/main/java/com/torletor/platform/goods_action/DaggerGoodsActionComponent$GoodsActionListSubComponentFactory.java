/*
 * Builds the dependency graph for the goods action list screen from the list arguments and the
 * parent's shared providers. The interactor receives the dependencies and the arguments. The view
 * model is built from that interactor plus the goods action error formatter. Both are cached, so
 * one subcomponent yields one interactor and one view model.
 */
package com.torletor.platform.goods_action;

import com.torletor.platform.goods_action.goods_action_list.GoodsActionListComponent;
import com.torletor.platform.goods_action.goods_action_list.GoodsActionListModule_GoodsActionsListInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.goods_action.goods_action_list.GoodsActionListModule_GoodsActionsListInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.goods_action.model.GoodsActionListArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerGoodsActionComponent$GoodsActionListSubComponentFactory implements GoodsActionListComponent.Factory {
  public final DaggerGoodsActionComponent$GoodsActionComponentImpl goodsActionComponentImpl;

  public DaggerGoodsActionComponent$GoodsActionListSubComponentFactory(
      DaggerGoodsActionComponent$GoodsActionComponentImpl goodsActionComponentImpl) {
    this.goodsActionComponentImpl = goodsActionComponentImpl;
  }

  @Override
  public final DaggerGoodsActionComponent.GoodsActionListSubComponentImpl create(
      GoodsActionListArguments arguments) {
    Preconditions.checkNotNull(arguments);
    DaggerGoodsActionComponent.GoodsActionListSubComponentImpl impl = new DaggerGoodsActionComponent.GoodsActionListSubComponentImpl();
    // Kept local because only the interactor needs the arguments here.
    InstanceFactory argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    impl.providesInteractorProvider =
        DoubleCheck.provider(
            new GoodsActionListModule_GoodsActionsListInteractorModule_ProvidesInteractorFactory(
                goodsActionComponentImpl.goodsActionDependenciesProvider,
                argumentsProvider));
    // This must follow the interactor assignment, since the view model factory captures
    // impl.providesInteractorProvider at this point.
    impl.providesViewModelProvider =
        DoubleCheck.provider(
            new GoodsActionListModule_GoodsActionsListInteractorModule_ProvidesViewModelFactory(
                impl.providesInteractorProvider,
                goodsActionComponentImpl.provideGoodsActionErrorTextFormatterProvider));
    return impl;
  }
}
