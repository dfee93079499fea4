/*
 * Puts the search source's name, lowercased, under "source" in the given map, so a name such as
 * MAIN becomes "main".
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.catalog.analytics.additional.SearchSource
import java.util.HashMap

internal class CatalogAnalyticsImplLambda10(private val source: SearchSource) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        hashMap.put(
            "source",
            source.name.lowercase()
        )
    }
}
