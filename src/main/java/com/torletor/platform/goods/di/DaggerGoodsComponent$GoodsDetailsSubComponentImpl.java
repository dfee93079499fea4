package com.torletor.platform.goods.di;

import com.torletor.platform.goods.details.GoodsDetailsViewModel;
import com.torletor.platform.goods.details.mvi.GoodsDetailsInteractor;

import dagger.internal.Provider;

/**
 * Both fields are null until create fills them, with the interactor provider assigned first.
 */
public final class DaggerGoodsComponent$GoodsDetailsSubComponentImpl
{
  public Provider<GoodsDetailsViewModel> provideViewModelProvider;
  
  public Provider<GoodsDetailsInteractor> providesInteractorProvider;
}
