/*
 * Declares a factory that builds the call confirmation subcomponent from the screen arguments,
 * which ConfirmPhoneCallFactory uses to get the view model.
 */
package com.torletor.platform.auth.confirmcall

import com.torletor.platform.auth.di.`DaggerAuthComponent$ConfirmPhoneCallSubComponentImpl`

interface ConfirmPhoneCallComponent {

    interface Factory {

        fun create(
            arguments: ConfirmPhoneCallArguments,
        ): `DaggerAuthComponent$ConfirmPhoneCallSubComponentImpl`
    }
}
