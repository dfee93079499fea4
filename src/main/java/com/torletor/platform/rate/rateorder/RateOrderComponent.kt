/*
 * Declares a factory that builds the rate-order subcomponent implementation from the given
 * rate-order arguments.
 */
package com.torletor.platform.rate.rateorder

import com.torletor.platform.rate.di.DaggerRateComponent
import com.torletor.platform.rate.di.`DaggerRateComponent$RateOrderSubComponentImpl`

public interface RateOrderComponent {

    public fun interface Factory {
        public fun create(rateOrderArguments: RateOrderArguments): `DaggerRateComponent$RateOrderSubComponentImpl`
    }
}
