package com.torletor.platform.goods.di;

import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationViewModel;
import com.torletor.platform.goods.shopnavigation.mvi.ShowPopUpNavigationInteractor;

import dagger.internal.Provider;

/**
 * Both fields are null until create fills them. The view model provider wraps the interactor
 * provider.
 */
public final class DaggerGoodsComponent$ShowPopUpNavigationSubComponentImpl
{
  public Provider<ShowPopUpNavigationViewModel> provideViewModelProvider;
  
  public Provider<ShowPopUpNavigationInteractor> providesInteractorProvider;
}
