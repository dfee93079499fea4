package com.torletor.platform.main.webview.authorizedb2b

import com.torletor.platform.main.di.`DaggerMainComponent$AuthorizedB2BWebViewSubComponentImpl` as AuthorizedB2BWebViewSubComponentImpl

/**
 * The hosting activity implements Factory; the fragment casts requireActivity() to it to build the
 * subcomponent.
 */
interface AuthorizedB2BWebViewComponent {
    fun interface Factory {
        fun create(
            arguments: AuthorizedB2BWebViewArguments
        ): AuthorizedB2BWebViewSubComponentImpl
    }
}
