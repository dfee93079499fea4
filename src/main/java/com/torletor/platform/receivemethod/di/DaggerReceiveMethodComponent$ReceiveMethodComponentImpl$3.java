/*
 * Supplies the edit-address sub-component factory. Every call to get builds a new
 * EditAddressSubComponentFactory tied to the parent graph through its receiveMethodComponentImpl
 * field.
 */
package com.torletor.platform.receivemethod.di;

import dagger.internal.Provider;

public final class DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$3 implements Provider {
    public final DaggerReceiveMethodComponent$ReceiveMethodComponentImpl component;

    public DaggerReceiveMethodComponent$ReceiveMethodComponentImpl$3(DaggerReceiveMethodComponent$ReceiveMethodComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new DaggerReceiveMethodComponent$EditAddressSubComponentFactory(component.receiveMethodComponentImpl);
    }
}
