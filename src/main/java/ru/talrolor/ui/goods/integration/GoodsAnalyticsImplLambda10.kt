/*
 * A single function object whose behaviour depends on classId: it either merges captured
 * parameters into an event map or looks up bounds keys in a registry's selector index.
 */
package ru.talrolor.ui.goods.integration

import com.torletor.platform.cms.constructor.core.android.bounds.CmsBoundsKey
import com.torletor.platform.cms.constructor.core.android.bounds.InMemoryCmsBoundsRegistry
import java.util.HashMap
import java.util.LinkedHashMap

// classId 0: копирует параметры в событие, иначе — последовательность ключей границ для селектора
internal class GoodsAnalyticsImplLambda10(
    private val classId: Int,
    private val captured: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                p1 as HashMap<String, Any?>
                val map = captured as LinkedHashMap<String, Any?>
                p1.apply { putAll(map) }
                // Returning Unit lets this branch fit the Any? result type that the other branch
                // also uses.
                return Unit
            }
            else -> {
                // Both casts throw ClassCastException if captured or p1 is not the type this
                // branch expects.
                val registry = captured as InMemoryCmsBoundsRegistry
                val key = p1 as InMemoryCmsBoundsRegistry.SelectorIndexKey
                val set: Set<CmsBoundsKey>? = registry.selectorIndex[key]
                // A key missing from the index yields an empty sequence instead of null, so
                // callers can iterate without a null check.
                return (set ?: emptySet()).asSequence()
            }
        }
    }
}
