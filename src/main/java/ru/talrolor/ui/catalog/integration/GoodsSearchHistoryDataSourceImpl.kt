/*
 * Stores the goods search history as a JSON-encoded list of SearchHint in a single preferences
 * string, decoding and re-encoding the whole list on every change. New queries are appended, so
 * the list runs from oldest to newest, and reads return at most the ten most recent texts. Add and
 * remove skip blank queries and log any exception instead of throwing it.
 */
package ru.talrolor.ui.catalog.integration

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource
import com.torletor.platform.preferences.PreferencesApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.regex.Pattern

class GoodsSearchHistoryDataSourceImpl(
    private val preferencesApi: PreferencesApi,
    private val lentaLogger: LentaLogger
) : GoodsSearchHistoryDataSource {

    /**
     * encodeDefaults makes fields that hold their default value, such as IsHistory, appear in the
     * stored JSON.
     */
    private val json = Json { encodeDefaults = true }

    override fun addToSearchHistory(query: String) {
        try {
            val pattern = Pattern.compile("\\s+")
            val matcher = pattern.matcher(query)
            // Stripping all whitespace makes empty or whitespace-only queries such as "  " a
            // no-op, while the stored query keeps its original spaces.
            if (matcher.replaceAll("").isNotEmpty()) {
                val searchHints = getSearchHints()
                // Dropping an equal entry before appending moves a repeated query to the end, so
                // each text is kept once.
                searchHints.find { it.text == query }?.let { searchHints.remove(it) }
                searchHints.add(SearchHint(query, 0, true))
                preferencesApi.searchHints = json.encodeToString(ListSerializer(SearchHint.serializer()), searchHints)
            }
        } catch (e: Exception) {
            lentaLogger.logError(e)
        }
    }

    override fun clearSearchHistory() {
        // An empty string is what getSearchHints reads as no history.
        preferencesApi.searchHints = ""
    }

    override fun getGoodsSearchHistory(): ArrayList<String> {
        val searchHints = getSearchHints()
        if (searchHints.isNotEmpty()) {
            // Only the first entry with empty text is dropped.
            searchHints.find { it.text == "" }?.let { searchHints.remove(it) }
        }
        // With 13 entries this keeps indices 3 to 12, the ten most recently added, and null texts
        // become "".
        return (if (searchHints.size > 10) {
            searchHints.subList(
                searchHints.size - 10, searchHints.size
            )
        } else searchHints).map { it.text ?: "" }.toCollection(ArrayList())
    }

    fun getSearchHints(): ArrayList<SearchHint> {
        val hints = ArrayList<SearchHint>()
        val oldHints = preferencesApi.searchHints
        if (oldHints.isNotEmpty()) {
            hints.addAll(json.decodeFromString(ListSerializer(SearchHint.serializer()), oldHints))
        }
        return hints
    }

    override fun removeFromSearchHistory(query: String) {
        try {
            val pattern = Pattern.compile("\\s+")
            val matcher = pattern.matcher(query)
            if (matcher.replaceAll("").isNotEmpty()) {
                val searchHints = getSearchHints()
                // Preferences are rewritten only when a matching entry was found.
                searchHints.find { it.text == query }?.let {
                    searchHints.remove(it)
                    preferencesApi.searchHints = json.encodeToString(ListSerializer(SearchHint.serializer()), searchHints)
                }
            }
        } catch (e: Exception) {
            lentaLogger.logError(e)
        }
    }

}
