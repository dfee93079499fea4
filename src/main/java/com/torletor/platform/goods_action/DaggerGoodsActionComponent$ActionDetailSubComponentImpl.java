package com.torletor.platform.goods_action;

import com.torletor.platform.goods_action.legacy.ActionDetailViewModel;
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailInteractor;

import dagger.internal.Provider;

/**
 * Holds the memoized providers for one legacy action detail screen. create() fills both fields.
 */
public final class DaggerGoodsActionComponent$ActionDetailSubComponentImpl {
    public Provider<ActionDetailInteractor> providesInteractorProvider;

    public Provider<ActionDetailViewModel> providesViewModelProvider;
}
