/*
 * Declares a factory that builds the Dagger-generated screen subcomponent from
 * AvailableDiscountsArguments and returns the generated class, imported under an alias.
 */
package com.torletor.platform.availableDiscounts

import com.torletor.platform.availableDiscounts.di.`DaggerAvailableDiscountsComponent$AvailableDiscountsSubComponentImpl` as AvailableDiscountsSubComponentImpl

interface AvailableDiscountsComponent {
    interface Factory {
        fun create(arguments: AvailableDiscountsArguments): AvailableDiscountsSubComponentImpl
    }
}
