/*
 * Declares the factory the profile fragment uses to get a fresh unauthorized-profile subcomponent.
 */
package com.torletor.platform.profile.unauthorized

import com.torletor.platform.profile.di.`DaggerProfileComponent$UnAuthorizedSubComponentImpl`

interface UnAuthorizedComponent {

    interface Factory {
        fun create(): `DaggerProfileComponent$UnAuthorizedSubComponentImpl`
    }
}
