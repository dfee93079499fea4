/*
 * Provider that returns a new sub-component factory on each get, bound to the held component's
 * self-reference, which is that same component.
 */
package com.torletor.platform.orderdetails.di;

import dagger.internal.Provider;

public final class DaggerOrderDetailsComponent$OrderDetailsComponentImpl$1 implements Provider {
    public final DaggerOrderDetailsComponent$OrderDetailsComponentImpl component;

    public DaggerOrderDetailsComponent$OrderDetailsComponentImpl$1(final DaggerOrderDetailsComponent$OrderDetailsComponentImpl component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return new DaggerOrderDetailsComponent$OrderDetailsSubComponentFactory(this.component.orderDetailsComponentImpl);
    }
}
