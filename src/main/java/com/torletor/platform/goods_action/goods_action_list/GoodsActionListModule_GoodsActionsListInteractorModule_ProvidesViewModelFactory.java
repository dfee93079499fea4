/*
 * Dagger factory that builds a GoodsActionsListViewModel from the interactor provider's result. It
 * adds a new state-to-view-state mapper that receives the error formatter provider's result.
 */
package com.torletor.platform.goods_action.goods_action_list;

import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionErrorFormatter;
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListViewModel;
import com.torletor.platform.goods_action.goods_action_list.android.mapper.GoodsActionsListStateToViewStateMapper;
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoodsActionListModule_GoodsActionsListInteractorModule_ProvidesViewModelFactory implements Factory {
  public final Provider<GoodsActionsListInteractor> interactorProvider;

  public final Provider<GoodsActionErrorFormatter> errorFormatterProvider;

  public GoodsActionListModule_GoodsActionsListInteractorModule_ProvidesViewModelFactory(
      Provider<GoodsActionsListInteractor> interactorProvider,
      Provider<GoodsActionErrorFormatter> errorFormatterProvider) {
    this.interactorProvider = interactorProvider;
    this.errorFormatterProvider = errorFormatterProvider;
  }

  @Override
  public final Object get() {
    // Each get() pulls from both providers and creates its own mapper. Whether the interactor and
    // formatter are shared between view models depends on how those providers are scoped.
    GoodsActionsListInteractor interactor = interactorProvider.get();
    GoodsActionErrorFormatter errorFormatter = errorFormatterProvider.get();
    return new GoodsActionsListViewModel(interactor, new GoodsActionsListStateToViewStateMapper(errorFormatter));
  }
}
