/*
 * Holds one all-goods stamps graph; its fields stay null until
 * StampsAllGoodsSubComponentFactory.create assigns them in dependency order.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.stamps.allgoods.StampsAllGoodsViewModel;
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCardNumberOneComponent$StampsAllGoodsSubComponentImpl {
    public InstanceFactory argumentsProvider;

    public Provider<StampsAllGoodsInteractor> provideInteractorProvider;

    public Provider<StampsAllGoodsViewModel> provideViewModelProvider;
}
