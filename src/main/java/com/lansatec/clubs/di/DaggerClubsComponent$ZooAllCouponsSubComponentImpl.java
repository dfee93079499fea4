/*
 * Holds the two cached providers of one all-coupons graph; the factory's create() fills both
 * before returning it.
 */
package com.lansatec.clubs.di;

import com.lansatec.clubs.zooallcoupons.ZooAllCouponsViewModel;
import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsInteractor;

import dagger.internal.Provider;

public final class DaggerClubsComponent$ZooAllCouponsSubComponentImpl {
    public Provider<ZooAllCouponsInteractor> provideInteractorProvider;
    public Provider<ZooAllCouponsViewModel> provideViewModelProvider;
}
