/*
 * Supplies a new ListingErrorTextFormatter on each get, built from the Context of the
 * CouponsDependencies that the InstanceFactory holds.
 */
package com.torletor.platform.coupons.di;

import com.torletor.platform.listing.android.ListingErrorTextFormatter;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class CouponsInternalModule_ProvidesListingErrorTextFormatterFactory implements Factory {
    public final InstanceFactory dependenciesProvider;

    public CouponsInternalModule_ProvidesListingErrorTextFormatterFactory(InstanceFactory dependenciesProvider) {
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        CouponsDependencies dependencies = (CouponsDependencies) this.dependenciesProvider.get();
        // Throws NullPointerException if the InstanceFactory yields null, so getContext is never
        // called on null.
        dependencies.getClass();
        return new ListingErrorTextFormatter(dependencies.getContext());
    }
}
