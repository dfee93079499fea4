/*
 * Copies all entries of the held map into the passed one, overwriting shared keys.
 */
package ru.talrolor.ui.goods.integration

public class GoodsAnalyticsImplLambda38(
    private val map: LinkedHashMap<String, Any?>,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.putAll(map)
    }
}
