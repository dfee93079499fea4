package com.torletor.platform.goods_action;

import com.torletor.platform.goods_action.goods_action_list.GoodsActionListComponent$ViewModel;
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListInteractor;

import dagger.internal.Provider;

/**
 * Memoized providers for one goods action list screen. create() fills them.
 */
public final class DaggerGoodsActionComponent$GoodsActionListSubComponentImpl {
    public Provider<GoodsActionsListInteractor> providesInteractorProvider;

    public Provider<GoodsActionListComponent$ViewModel> providesViewModelProvider;
}
