/*
 * Declares a factory that builds the start-rate-order subcomponent from a StartRateOrderArguments
 * value.
 */
package com.torletor.platform.rate.startrateorder

import com.torletor.platform.rate.di.`DaggerRateComponent$StartRateOrderSubComponentImpl` as StartRateOrderSubComponentImpl

class StartRateOrderComponent {
    interface Factory {
        fun create(arguments: StartRateOrderArguments): StartRateOrderSubComponentImpl
    }
}
