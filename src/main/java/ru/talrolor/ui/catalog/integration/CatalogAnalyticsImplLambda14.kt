/*
 * Puts a banner id and the selected category into an analytics map; the second key is camel case,
 * selectedCategory, unlike the snake-case keys elsewhere.
 */
package ru.talrolor.ui.catalog.integration

import java.util.HashMap

internal class CatalogAnalyticsImplLambda14(
    private val bannerId: String,
    private val selectedCategory: String
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        hashMap.putAll(
            mapOf(
                "banner_id".to(bannerId),
                "selectedCategory".to(selectedCategory)
            )
        )
    }
}
