package com.torletor.platform.profile.loyaltyregistration

interface LoyaltyRegistrationComponent {

    interface Factory {

        /**
         * Each component is bound to one screen's arguments.
         */
        fun create(arguments: LoyaltyRegistrationArguments): LoyaltyRegistrationComponent
    }
}
