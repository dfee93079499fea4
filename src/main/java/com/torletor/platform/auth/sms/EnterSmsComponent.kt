/*
 * Declares a factory that turns EnterSmsArguments into a DaggerAuthComponent
 * EnterSmsSubComponentImpl, which EnterSmsFactory then asks for the ViewModel.
 */
package com.torletor.platform.auth.sms

import com.torletor.platform.auth.di.DaggerAuthComponent
import com.torletor.platform.auth.di.`DaggerAuthComponent$EnterSmsSubComponentImpl`

interface EnterSmsComponent {

    interface Factory {

        fun create(
            arguments: EnterSmsArguments
        ): `DaggerAuthComponent$EnterSmsSubComponentImpl`
    }
}
