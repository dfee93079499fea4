/*
 * Declares the factory that builds a per-screen subcomponent from the WebView arguments and
 * returns the concrete subcomponent implementation type.
 */
package com.torletor.platform.main.webview.authorizedb2b

import com.torletor.platform.main.di.`DaggerMainComponent$AuthorizedB2BWebViewSubComponentImpl` as AuthorizedB2BWebViewSubComponentImpl

interface AuthorizedB2BWebViewComponent {
    fun interface Factory {
        fun create(
            arguments: AuthorizedB2BWebViewArguments
        ): AuthorizedB2BWebViewSubComponentImpl
    }
}
