/*
 * Declares a factory for the Dagger-generated info subcomponent, which takes no arguments and is
 * returned as the aliased generated class.
 */
package com.torletor.platform.availableDiscounts

import com.torletor.platform.availableDiscounts.di.`DaggerAvailableDiscountsComponent$InfoSubComponentImpl` as InfoSubComponentImpl

interface AvailableDiscountsInfoComponent {
    interface Factory {
        fun create(): InfoSubComponentImpl
    }
}
