/*
 * Declares a factory that builds the confirm-email subcomponent from the same arguments the email
 * screen uses.
 */
package com.torletor.platform.profile.userConfirmEmail

import com.torletor.platform.profile.di.`DaggerProfileComponent$UserConfirmEmailSubComponentImpl`
import com.torletor.platform.profile.userEmail.UserEmailArguments

interface UserConfirmEmailComponent {
    interface Factory {
        /**
         * Returns the concrete Dagger implementation class, not an interface.
         */
        fun create(args: UserEmailArguments): `DaggerProfileComponent$UserConfirmEmailSubComponentImpl`
    }
}
