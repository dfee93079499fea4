package com.torletor.platform.rate.startrateorder

import com.torletor.platform.rate.di.DaggerRateComponent.StartRateOrderSubComponentImpl

internal class StartRateOrderComponent {
    interface Factory {
        /**
         * This returns the concrete subcomponent class nested in DaggerRateComponent rather than
         * an interface.
         */
        fun create(arguments: StartRateOrderArguments): StartRateOrderSubComponentImpl
    }
}
