/*
 * Sets the analytics source key to the lowercase string search, replacing any earlier value.
 */
package ru.talrolor.ui.catalog.integration

class CatalogAnalyticsImplLambda39 : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        params += mapOf("source" to "SEARCH".lowercase() as Any)
    }

}
