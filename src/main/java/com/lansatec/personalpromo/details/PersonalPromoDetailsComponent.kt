/*
 * Declares a factory that builds the Dagger subcomponent implementation, imported here under a
 * shorter alias, from the details screen's arguments.
 */
package com.lansatec.personalpromo.details

import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.di.`DaggerPersonalPromoComponent$PPDM_SubComponentImpl` as PPDM_SubComponentImpl

interface PersonalPromoDetailsComponent {
    interface Factory {
        fun create(
            arguments: PersonalPromoDetailsArguments
        ): PPDM_SubComponentImpl
    }
}
