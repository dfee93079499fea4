/*
 * Defines the component contract that exposes one factory each for the home screen, the generic
 * web view and the authorized B2B web view.
 */
package com.torletor.platform.main

import com.lansatec.feature.api.Component
import com.torletor.platform.main.home.HomeComponent
import com.torletor.platform.main.webview.WebViewComponent
import com.torletor.platform.main.webview.authorizedb2b.AuthorizedB2BWebViewComponent

public interface MainApi : Component {
    public val authorizedB2BWebViewComponentFactory: AuthorizedB2BWebViewComponent.Factory
    public val homeComponentFactory: HomeComponent.Factory
    public val webViewComponentFactory: WebViewComponent.Factory
}
