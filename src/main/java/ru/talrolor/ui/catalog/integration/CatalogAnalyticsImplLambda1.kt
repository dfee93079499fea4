/*
 * Puts the lowercased name of an optional view-stamps source under "source". When the source is
 * null the key is still written, holding null.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.catalog.analytics.additional.ViewStampsItemsSource
import java.util.HashMap

internal class CatalogAnalyticsImplLambda1(private val source: ViewStampsItemsSource?) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        hashMap.put(
            "source",
            source?.name?.lowercase()
        )
    }
}
