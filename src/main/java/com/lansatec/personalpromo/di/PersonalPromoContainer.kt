/*
 * Gives the base container a factory that builds the personal promo API from a
 * PersonalPromoDependencies value.
 */
package com.lansatec.personalpromo.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.lansatec.personalpromo.PersonalPromoApi

class PersonalPromoContainer(
    function: (PersonalPromoDependencies) -> PersonalPromoApi
) : DoubleCheckContainer<PersonalPromoApi, PersonalPromoDependencies>(function) {

    companion object {
        @JvmField
        val INSTANCE = PersonalPromoContainer { `DaggerPersonalPromoComponent$PersonalPromoComponentImpl`(it) }
    }
}
