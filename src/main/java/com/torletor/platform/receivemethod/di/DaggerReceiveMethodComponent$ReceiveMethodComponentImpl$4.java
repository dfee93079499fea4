/*
 * Supplies the my-addresses sub-component factory. Every call to get builds a new
 * MyAddressesSubComponentFactory tied to the parent graph through its receiveMethodComponentImpl
 * field.
 */
package com.torletor.platform.receivemethod.di;

import dagger.internal.Provider;

public final class DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$4 implements Provider {
    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl component;

    public DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$4(DaggerReceiveMethodComponent$ReceiveMethodComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new DaggerReceiveMethodComponent$MyAddressesSubComponentFactory(component.receiveMethodComponentImpl);
    }
}
