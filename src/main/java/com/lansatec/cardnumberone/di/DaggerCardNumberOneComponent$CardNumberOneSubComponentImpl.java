/*
 * Holds one card home sub-component: the root component it came from and the arguments it was
 * created with, both final once the constructor runs.
 */
package com.lansatec.cardnumberone.di;

import com.lansatec.cardnumberone.api.CardOneArguments;

public final class DaggerCardNumberOneComponent$CardNumberOneSubComponentImpl {
    public final DaggerCardNumberOneComponent$CardNumberOneComponentImpl cardNumberOneComponentImpl;

    public final CardOneArguments arguments;

    public DaggerCardNumberOneComponent$CardNumberOneSubComponentImpl(DaggerCardNumberOneComponent$CardNumberOneComponentImpl cardNumberOneComponentImplParam,
            CardOneArguments argumentsParam) {
        this.cardNumberOneComponentImpl = cardNumberOneComponentImplParam;

        this.arguments = argumentsParam;
    }
}
