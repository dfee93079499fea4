/*
 * Declares the factory that turns the screen arguments into the generated Dagger subcomponent,
 * from which the view-model factory gets its ViewModel.
 */
package com.torletor.platform.profile.maxAgeVerifyError

import com.torletor.platform.profile.di.`DaggerProfileComponent$MaxAgeVerifyErrorSubComponentImpl`

interface MaxAgeVerifyErrorComponent {
    interface Factory {
        fun create(
            arguments: MaxAgeVerifyErrorArguments
        ): `DaggerProfileComponent$MaxAgeVerifyErrorSubComponentImpl`
    }
}
