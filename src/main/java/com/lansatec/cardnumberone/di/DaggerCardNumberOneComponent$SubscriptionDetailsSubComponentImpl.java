/*
 * Holds one product-for-stamps graph; all three fields stay null until
 * SubscriptionDetailsSubComponentFactory.create sets them in dependency order.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel;
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsInteractor;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DaggerCardNumberOneComponent$SubscriptionDetailsSubComponentImpl {
    public InstanceFactory argumentsProvider;

    public Provider<ProductForStampsInteractor> providesInteractorProvider;

    public Provider<ProductForStampsViewModel> providesViewModelProvider;
}
