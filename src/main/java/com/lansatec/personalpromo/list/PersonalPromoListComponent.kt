/*
 * Declares the factory that builds the list subcomponent from the list arguments, which the
 * view-model factory uses.
 */
package com.lansatec.personalpromo.list

import com.lansatec.personalpromo.PersonalPromoListArguments
import com.lansatec.personalpromo.di.`DaggerPersonalPromoComponent$PPLM_SubComponentImpl` as PPLM_SubComponentImpl

interface PersonalPromoListComponent {
  interface Factory {
    fun create(arguments: PersonalPromoListArguments): PPLM_SubComponentImpl
  }
}
