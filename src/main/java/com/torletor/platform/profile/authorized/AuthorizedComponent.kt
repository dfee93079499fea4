/*
 * A factory contract that turns AuthorizedArguments into the Dagger subcomponent the fragment
 * hands to its view model factory.
 */
package com.torletor.platform.profile.authorized

import com.torletor.platform.profile.di.`DaggerProfileComponent$AuthorizedSubComponentImpl`

interface AuthorizedComponent {
    interface Factory {
        fun create(arguments: AuthorizedArguments): `DaggerProfileComponent$AuthorizedSubComponentImpl`
    }
}
