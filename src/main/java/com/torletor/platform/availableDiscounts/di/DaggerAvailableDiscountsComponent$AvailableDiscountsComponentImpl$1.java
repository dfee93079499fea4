/*
 * Supplies the available-discounts component's info sub-component factory as a Dagger provider.
 * Each get() builds a new factory bound to the owning component, so that factory can later read
 * the component's shared dependencies provider.
 */
package com.torletor.platform.availableDiscounts.di;

import dagger.internal.Provider;

public final class DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$1 implements Provider {

    /**
     * Owning component whose dependencies provider the created factories read.
     */
    public final DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl availableDiscountsComponentImpl;

    public DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl$1(final DaggerAvailableDiscountsComponent$AvailableDiscountsComponentImpl impl) {
        this.availableDiscountsComponentImpl = impl;
    }

    @Override
    public final Object get() {
        // The field read here is the component's self-reference, so the factory is bound to this
        // same component; caching to one factory per component happens in the component's
        // DoubleCheck wrapper.
        return new DaggerAvailableDiscountsComponent$InfoSubComponentFactory(this.availableDiscountsComponentImpl.availableDiscountsComponentImpl);
    }
}
