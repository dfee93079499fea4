/*
 * Supplies a new full-screen barcode sub-component factory, bound to the root component, each time
 * get is called; the root constructor passes it to a module factory cached by DoubleCheck.
 */
package com.lansatec.cardnumberone.di;

import dagger.internal.Provider;

public final class DaggerCardNumberOneComponent$CardNumberOneComponentImpl$1 implements Provider {
    public final DaggerCardNumberOneComponent$CardNumberOneComponentImpl component;

    public DaggerCardNumberOneComponent$CardNumberOneComponentImpl$1(final DaggerCardNumberOneComponent$CardNumberOneComponentImpl componentParam) {
        this.component = componentParam;
    }

    @Override
    public final Object get() {
        // Reads the self-reference field, which is this same root component.
        return new DaggerCardNumberOneComponent$FullscreenBarcodeSubViewComponentFactory(component.cardNumberOneComponentImpl);
    }
}
