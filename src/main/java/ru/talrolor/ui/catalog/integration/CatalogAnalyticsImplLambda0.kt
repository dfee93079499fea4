/*
 * Writes one analytics parameter: puts the scan source, converted by toOmniNaming, under the
 * "source" key of the map it is invoked with, replacing any earlier value.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.toOmniNaming
import java.util.HashMap

internal class CatalogAnalyticsImplLambda0(private val source: ScanSource) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        hashMap.put(
            "source",
            source.toOmniNaming()
        )
    }
}
