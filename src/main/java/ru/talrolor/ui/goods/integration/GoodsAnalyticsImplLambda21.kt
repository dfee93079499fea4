/*
 * Copies all entries of the captured map into the given event parameter map, with captured values
 * winning on shared keys.
 */
package ru.talrolor.ui.goods.integration

import java.util.HashMap
import java.util.LinkedHashMap

internal class GoodsAnalyticsImplLambda21(
    private val map: LinkedHashMap<String, Any?>,
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply { putAll(map) }
    }
}
