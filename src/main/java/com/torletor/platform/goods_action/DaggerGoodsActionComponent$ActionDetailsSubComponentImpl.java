package com.torletor.platform.goods_action;

import com.torletor.platform.goods_action.action_details.ActionDetailsComponent$ViewModel;
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Providers for one action details screen. Unlike the other two screen holders, it also keeps the
 * arguments provider.
 */
public final class DaggerGoodsActionComponent$ActionDetailsSubComponentImpl {
    public InstanceFactory argumentsProvider;

    public Provider<GoodsActionDetailsInteractor> providesInteractorProvider;

    public Provider<ActionDetailsComponent$ViewModel> providesViewModelProvider;
}
