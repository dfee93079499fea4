package com.torletor.platform.goods.di;

import com.torletor.platform.goods.customquantity.CustomQuantityViewModel;

import dagger.internal.Provider;

/**
 * The provider is null until the factory's create assigns it.
 */
public final class DaggerGoodsComponent$CQM_ComponentImpl
{
  public Provider<CustomQuantityViewModel> provideViewModelProvider;
}
