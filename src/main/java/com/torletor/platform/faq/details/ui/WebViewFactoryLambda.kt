package com.torletor.platform.faq.details.ui

import android.content.Context
import android.webkit.WebView

/** Hands out the already created web view instead of building a new one. */
class WebViewFactoryLambda(view: WebView) : Function1<Context, WebView> {
    val view: WebView = view

    override fun invoke(context: Context): WebView {
        // The context is ignored; every call yields the same instance.
        return view
    }
}
