/*
 * Declares the factory that builds the generated Dagger subcomponent for one set of screen
 * arguments.
 */
package com.torletor.platform.auth.phone

import com.torletor.platform.auth.di.`DaggerAuthComponent$EnterPhoneSubComponentImpl`

interface EnterPhoneComponent {

    interface Factory {
        fun create(arguments: EnterPhoneArguments): `DaggerAuthComponent$EnterPhoneSubComponentImpl`
    }
}
