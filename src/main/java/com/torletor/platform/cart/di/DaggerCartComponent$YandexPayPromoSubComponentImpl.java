package com.torletor.platform.cart.di;

import com.torletor.platform.cart.yandexpaypromo.YandexPayPromoViewModel;

import dagger.internal.Provider;

/**
 * The factory fills this provider before returning the instance.
 */
public final class DaggerCartComponent$YandexPayPromoSubComponentImpl {
  public Provider<YandexPayPromoViewModel> providesViewModelProvider;
}
