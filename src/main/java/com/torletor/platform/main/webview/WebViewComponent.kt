/*
 * Factory contract that turns WebViewArguments into the subcomponent implementation the view model
 * is taken from.
 */
package com.torletor.platform.main.webview

import com.torletor.platform.main.di.`DaggerMainComponent$WebViewSubComponentImpl` as WebViewSubComponentImpl

interface WebViewComponent {
    interface Factory {
        fun create(arguments: WebViewArguments): WebViewSubComponentImpl
    }
}
