/*
 * Writes the given status and error text into the passed map under the keys status_code and
 * error_text, replacing earlier values.
 */
package com.torletor.platform.main.webview

class WebViewErrorFiller(
    private val status: String,
    private val errorText: String
) : (HashMap<String, String>) -> Unit {

    override fun invoke(map: HashMap<String, String>) {
        map.putAll(
            mapOf(
                "status_code" to status,
                "error_text" to errorText
            )
        )
    }
}
