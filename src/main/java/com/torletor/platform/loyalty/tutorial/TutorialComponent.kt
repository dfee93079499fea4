/*
 * Declares the factory that builds the tutorial Dagger subcomponent from TutorialArguments;
 * TutorialFragment gets it from LoyaltyApi for its view model.
 */
package com.torletor.platform.loyalty.tutorial

import com.torletor.platform.loyalty.di.`DaggerLoyaltyComponent$TutorialSubComponentImpl` as TutorialSubComponentImpl

interface TutorialComponent {

    interface Factory {
        fun create(arguments: TutorialArguments): TutorialSubComponentImpl
    }
}
