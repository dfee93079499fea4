/*
 * Factory contract that builds the about-service subcomponent from the screen's arguments.
 */
package com.torletor.platform.profile.about_service

import com.torletor.platform.profile.di.`DaggerProfileComponent$AboutServiceSubComponentImpl`

interface AboutServiceComponent {

    interface Factory {
        /**
         * Returns the concrete subcomponent implementation type rather than an interface.
         */
        fun create(arguments: AboutServiceArguments): `DaggerProfileComponent$AboutServiceSubComponentImpl`
    }
}
