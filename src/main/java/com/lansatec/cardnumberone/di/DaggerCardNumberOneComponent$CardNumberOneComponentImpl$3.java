/*
 * Supplies a new all-goods stamps sub-component factory, bound to the root component, each time
 * get is called; the root constructor wraps it in a DoubleCheck-cached module factory.
 */
package com.lansatec.cardnumberone.di;

import dagger.internal.Provider;

public final class DaggerCardNumberOneComponent$CardNumberOneComponentImpl$3 implements Provider {
    public final DaggerCardNumberOneComponent$CardNumberOneComponentImpl component;

    public DaggerCardNumberOneComponent$CardNumberOneComponentImpl$3(final DaggerCardNumberOneComponent$CardNumberOneComponentImpl componentParam) {
        this.component = componentParam;
    }

    @Override
    public final Object get() {
        // A separate factory object per call; the caching happens in the wrapper, not here.
        return new DaggerCardNumberOneComponent$StampsAllGoodsSubComponentFactory(component.cardNumberOneComponentImpl);
    }
}
