/*
 * Combines a Model over WebViewState and WebViewEffect with a CoroutineScope.
 */
package com.torletor.platform.main.webview.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

internal interface WebViewInteractor : Model<WebViewState, WebViewEffect>, CoroutineScope
