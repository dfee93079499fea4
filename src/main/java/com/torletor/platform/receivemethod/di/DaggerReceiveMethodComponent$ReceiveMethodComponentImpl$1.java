/*
 * Supplies the search-address sub-component factory to the parent's module factory. Every call to
 * get builds a new SearchAddressSubComponentFactory, passing the parent's
 * receiveMethodComponentImpl field, which points at the parent itself.
 */
package com.torletor.platform.receivemethod.di;

import dagger.internal.Provider;

public final class DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$1 implements Provider {
    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl component;

    public DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$1(DaggerReceiveMethodComponent$ReceiveMethodComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new DaggerReceiveMethodComponent$SearchAddressSubComponentFactory(component.receiveMethodComponentImpl);
    }
}
