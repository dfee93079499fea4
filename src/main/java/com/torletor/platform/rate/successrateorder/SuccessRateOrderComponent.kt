/*
 * Declares the factory that builds the rate subcomponent for a single order from its
 * SuccessRateOrderArguments.
 */
package com.torletor.platform.rate.successrateorder

import com.torletor.platform.rate.di.`DaggerRateComponent$SuccessRateOrderSubComponentImpl`

interface SuccessRateOrderComponent{
    interface Factory {
        fun create(arguments: SuccessRateOrderArguments): `DaggerRateComponent$SuccessRateOrderSubComponentImpl`
    }
}
