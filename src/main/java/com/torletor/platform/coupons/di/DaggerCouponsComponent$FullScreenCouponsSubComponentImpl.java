/*
 * Holds the arguments provider and the two cached providers for one full-screen coupons screen.
 * The factory's create sets all three; before that they are null.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsInteractor;
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCouponsComponent$FullScreenCouponsSubComponentImpl {
   public InstanceFactory argumentsProvider;
   public Provider<FullScreenCouponsInteractor> providesInteractorProvider;
   public Provider<FullScreenCouponsViewModel> providesViewModelProvider;
}
