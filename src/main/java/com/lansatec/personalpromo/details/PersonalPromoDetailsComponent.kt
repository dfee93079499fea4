package com.lansatec.personalpromo.details

import com.lansatec.personalpromo.PersonalPromoDetailsArguments
import com.lansatec.personalpromo.di.DaggerPersonalPromoComponent

interface PersonalPromoDetailsComponent {
    interface Factory {
        /**
         * Returns the concrete generated subcomponent class, not an interface type.
         */
        fun create(
            arguments: PersonalPromoDetailsArguments
        ): DaggerPersonalPromoComponent.PPDM_SubComponentImpl
    }
}
