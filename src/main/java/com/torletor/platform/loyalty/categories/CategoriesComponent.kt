/*
 * Declares a factory that builds the categories Dagger subcomponent from CategoriesArguments and
 * returns the concrete subcomponent type.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.loyalty.di.`DaggerLoyaltyComponent$CategoriesSubComponentImpl`

interface CategoriesComponent {
    fun interface Factory {

        fun create(arguments: CategoriesArguments): `DaggerLoyaltyComponent$CategoriesSubComponentImpl`
    }
}
