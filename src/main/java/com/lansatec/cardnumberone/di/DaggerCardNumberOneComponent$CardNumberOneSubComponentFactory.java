/*
 * Creates card home sub-components, each holding the arguments given to create and a link to the
 * root component that made this factory.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.api.CardOneArguments;
import com.lansatec.cardnumberone.card.CardHomeComponent;

import dagger.internal.Preconditions;

public final class DaggerCardNumberOneComponent$CardNumberOneSubComponentFactory implements CardHomeComponent.Factory {
    public final DaggerCardNumberOneComponent$CardNumberOneComponentImpl cardNumberOneComponentImpl;

    public DaggerCardNumberOneComponent$CardNumberOneSubComponentFactory(DaggerCardNumberOneComponent$CardNumberOneComponentImpl cardNumberOneComponentImplParam) {

        this.cardNumberOneComponentImpl = cardNumberOneComponentImplParam;
    }

    @Override
    public final DaggerCardNumberOneComponent$CardNumberOneSubComponentImpl create(CardOneArguments argumentsParam) {
        // A null argument fails here with a NullPointerException before any sub-component is
        // built.
        Preconditions.checkNotNull(argumentsParam);
        // No caching: every call yields a separate sub-component, even for equal arguments.
        return new DaggerCardNumberOneComponent$CardNumberOneSubComponentImpl(cardNumberOneComponentImpl, argumentsParam);
    }
}
