/*
 * Holds the nested types for authorized B2B web view wiring; the subcomponent's Factory only
 * extends AuthorizedB2BWebViewComponent.Factory.
 */
package com.torletor.platform.main.di.webview

import com.torletor.platform.main.webview.authorizedb2b.AuthorizedB2BWebViewComponent

class AuthorizedB2BWebViewModule {
    class AuthorizedB2BWebViewInteractorModule

    interface AuthorizedB2BWebViewSubComponent {
        interface Factory : AuthorizedB2BWebViewComponent.Factory
    }
}
