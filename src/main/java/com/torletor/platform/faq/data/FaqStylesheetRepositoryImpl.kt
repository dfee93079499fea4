/*
 * Loads the FAQ WebView stylesheet from a raw resource bundled with the app, reading it on the
 * injected IO dispatcher and returning it as text.
 */
package com.torletor.platform.faq.data

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.icemobile.lenta.prod.R
import kotlinx.coroutines.withContext

class FaqStylesheetRepositoryImpl(
    private val context: Context,
    private val dispatchers: AppDispatchers
) : FaqStylesheetRepository {

    override suspend fun getStyleSheet(): String = withContext(dispatchers.io) {
        // use closes the stream even if reading throws, and decodeToString reads the bytes as
        // UTF-8.
        context.resources.openRawResource(R.raw.faq_webview_stylesheet)
            .use { it.readBytes() }
            .decodeToString()
    }
}
