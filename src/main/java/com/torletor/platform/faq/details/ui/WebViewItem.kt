/*
 * Lazy list item content that renders the WebView composable with the given view state, WebView
 * instance and callback, unchanged.
 */
package com.torletor.platform.faq.details.ui

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.torletor.platform.faq.details.viewstate.FaqDetailsViewState

class WebViewItem(
    private val state: FaqDetailsViewState,
    private val view: WebView,
    private val function: (Any) -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        // When the masked change flags equal 16 and skipping is allowed, the previous output is
        // kept.
        if (p2.shouldExecute(p3 and 0x11 != 16,
                p3 and 1)
        ) {
            // Qualified so it does not resolve to the android.webkit.WebView constructor.
            com.torletor.platform.faq.details.ui.WebView(state, view, function, p2, 0)
        } else {
            p2.skipToGroupEnd()
        }
    }
}
