/*
 * Search hint with text, count and history flag, serializable through kotlinx JSON and through
 * Java serialization.
 */
package ru.talrolor.ui.catalog.integration

import kotlinx.serialization.Serializable

@Serializable
data class SearchHint(val text: String?, val count: Int?, val IsHistory: Boolean = false) :
    java.io.Serializable {

    fun getBody() = text ?: ""

    fun isHistory() = IsHistory

    companion object {
        private const val serialVersionUID = -49515206267907791L
    }
}
