/*
 * Stores a scan result flag and the scan source, converted by toOmniNaming, in an analytics map.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.analytics.additional.toOmniNaming

internal class CatalogAnalyticsImplLambda31(
    private val result: Boolean,
    private val source: ScanSource,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        // Both keys overwrite any result and source entries already in the map.
        map.putAll(
            mapOf(
                "result" to result,
                "source" to source.toOmniNaming(),
            )
        )
    }

}
