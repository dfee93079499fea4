package com.torletor.platform.goods.di;

import com.torletor.platform.goods.clickablebadge.ClickableBadgeViewModel;
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeInteractor;

import dagger.internal.Provider;

/**
 * Both fields are null until create fills them. The view model provider depends on the interactor
 * provider.
 */
public final class DaggerGoodsComponent$ClickableBadgeSubComponentImpl
{
  public Provider<ClickableBadgeViewModel> provideViewModelProvider;
  
  public Provider<ClickableBadgeInteractor> providesInteractorProvider;
}
