/*
 * Builds the dependency graph for the action details screen each time create is called with
 * non-null ActionDetailsArguments. Unlike the legacy detail factory, it keeps the arguments
 * provider on the subcomponent itself. It also feeds the arguments to the view model as well as to
 * the interactor, together with the Android context and the goods action error formatter from the
 * parent.
 */
package com.torletor.platform.goods_action;

import com.torletor.platform.goods_action.action_details.ActionDetailsComponent;
import com.torletor.platform.goods_action.action_details.ActionDetailsModule_ActionDetailsInteractorModule_ProvidesInteractorFactory;
import com.torletor.platform.goods_action.action_details.ActionDetailsModule_ActionDetailsInteractorModule_ProvidesViewModelFactory;
import com.torletor.platform.goods_action.model.ActionDetailsArguments;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerGoodsActionComponent$ActionDetailsSubComponentFactory implements ActionDetailsComponent.Factory {
  public final DaggerGoodsActionComponent$GoodsActionComponentImpl goodsActionComponentImpl;

  public DaggerGoodsActionComponent$ActionDetailsSubComponentFactory(
      DaggerGoodsActionComponent$GoodsActionComponentImpl goodsActionComponentImpl) {
    this.goodsActionComponentImpl = goodsActionComponentImpl;
  }

  @Override
  public final DaggerGoodsActionComponent.ActionDetailsSubComponentImpl create(
      ActionDetailsArguments arguments) {
    // Fails fast with a NullPointerException, so a null argument never reaches the interactor or
    // the view model.
    Preconditions.checkNotNull(arguments);
    DaggerGoodsActionComponent.ActionDetailsSubComponentImpl impl = new DaggerGoodsActionComponent.ActionDetailsSubComponentImpl();
    impl.argumentsProvider = (InstanceFactory) InstanceFactory.create(arguments);
    impl.providesInteractorProvider =
        DoubleCheck.provider(
            new ActionDetailsModule_ActionDetailsInteractorModule_ProvidesInteractorFactory(
                goodsActionComponentImpl.goodsActionDependenciesProvider,
                impl.argumentsProvider));
    // This comes after the interactor and arguments providers are assigned, because this factory
    // captures both fields when it is built. The context is fetched from the dependencies when the
    // view model is first created.
    impl.providesViewModelProvider =
        DoubleCheck.provider(
            new ActionDetailsModule_ActionDetailsInteractorModule_ProvidesViewModelFactory(
                impl.providesInteractorProvider,
                goodsActionComponentImpl.getContextProvider,
                goodsActionComponentImpl.provideGoodsActionErrorTextFormatterProvider,
                impl.argumentsProvider));
    return impl;
  }
}
