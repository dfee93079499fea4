package com.torletor.platform.main.webview.mvi

import com.torletor.platform.mvi.model.Model

/**
 * Model contract that exposes a WebViewState flow and takes WebViewEffect inputs.
 */
internal interface WebViewInteractor : Model<WebViewState, WebViewEffect>
