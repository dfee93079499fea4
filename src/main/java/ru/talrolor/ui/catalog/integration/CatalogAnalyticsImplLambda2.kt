/*
 * Copies all entries of a prepared ordered map into the analytics map, replacing any value under a
 * matching key.
 */
package ru.talrolor.ui.catalog.integration

import java.util.HashMap
import java.util.LinkedHashMap

internal class CatalogAnalyticsImplLambda2(private val map: LinkedHashMap<String, Any>) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        hashMap.putAll(map)
    }
}
