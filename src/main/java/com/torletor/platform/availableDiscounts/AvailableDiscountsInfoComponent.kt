package com.torletor.platform.availableDiscounts

import com.torletor.platform.availableDiscounts.di.DaggerAvailableDiscountsComponent

interface AvailableDiscountsInfoComponent {
    interface Factory {
        /**
         * Takes no arguments, unlike AvailableDiscountsComponent.Factory.create.
         */
        fun create(): DaggerAvailableDiscountsComponent.InfoSubComponentImpl
    }
}
