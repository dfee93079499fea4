/*
 * Declares a factory that builds the email subcomponent from UserEmailArguments and returns the
 * concrete Dagger implementation class.
 */
package com.torletor.platform.profile.userEmail

import com.torletor.platform.profile.di.`DaggerProfileComponent$UserEmailSubComponentImpl`

interface UserEmailComponent {
    interface Factory {
        fun create(args: UserEmailArguments): `DaggerProfileComponent$UserEmailSubComponentImpl`
    }
}
