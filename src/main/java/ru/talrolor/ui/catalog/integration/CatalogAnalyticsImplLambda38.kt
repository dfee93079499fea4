/*
 * Copies every entry of a prebuilt map into the caller's analytics parameters, replacing keys that
 * match.
 */
package ru.talrolor.ui.catalog.integration

import java.util.LinkedHashMap

class CatalogAnalyticsImplLambda38(
    private val values: LinkedHashMap<String, Any>,
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        params += values
    }

}
