/*
 * Contract for building the user-name subcomponent from screen arguments; the view-model factory
 * calls it to get the view model.
 */
package com.torletor.platform.profile.user_name

import com.torletor.platform.profile.di.`DaggerProfileComponent$UserNameSubComponentImpl`

interface UserNameComponent {

    fun interface Factory {
        fun create(arguments: UserNameArguments): `DaggerProfileComponent$UserNameSubComponentImpl`
    }
}
