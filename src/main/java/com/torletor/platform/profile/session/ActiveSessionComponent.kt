/*
 * Declares a factory that builds the session subcomponent from an active session and an untyped
 * argument list.
 */
package com.torletor.platform.profile.session

import com.torletor.platform.entity.user.ActiveSession
import com.torletor.platform.profile.di.`DaggerProfileComponent$SessionSubComponentImpl`

interface ActiveSessionComponent {
    interface Factory {
        fun create(activeSession: ActiveSession, arguments: ArrayList<*>): `DaggerProfileComponent$SessionSubComponentImpl`
    }
}
