/*
 * Declares the factory that builds the agreements subcomponent from a title, URL and content
 * string.
 */
package com.torletor.platform.auth.agreements

import com.torletor.platform.auth.di.`DaggerAuthComponent$AgreementsSubComponentImpl` as AgreementsSubComponentImpl

interface AgreementsComponent {

    interface Factory {
        fun create(
            title: String,
            url: String,
            content: String
        ): AgreementsSubComponentImpl
    }
}
