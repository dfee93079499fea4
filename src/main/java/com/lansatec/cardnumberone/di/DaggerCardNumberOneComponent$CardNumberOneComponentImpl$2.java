/*
 * Supplies a new SubscriptionDetailsSubComponentFactory, which implements
 * ProductForStampsComponent.Factory, each time get is called; the root constructor wraps it in a
 * DoubleCheck-cached module factory.
 */
package com.lansatec.cardnumberone.di;

import dagger.internal.Provider;

public final class DaggerCardNumberOneComponent$CardNumberOneComponentImpl$2 implements Provider {
    public final DaggerCardNumberOneComponent$CardNumberOneComponentImpl component;

    public DaggerCardNumberOneComponent$CardNumberOneComponentImpl$2(final DaggerCardNumberOneComponent$CardNumberOneComponentImpl componentParam) {
        this.component = componentParam;
    }

    @Override
    public final Object get() {
        // The factory keeps the root component so it can read the shared dependencies provider
        // later, inside create.
        return new DaggerCardNumberOneComponent$SubscriptionDetailsSubComponentFactory(component.cardNumberOneComponentImpl);
    }
}
