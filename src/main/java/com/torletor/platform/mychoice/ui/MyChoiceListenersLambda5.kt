/*
 * A one-argument callback chosen by classId. A value of 0 clears a filter named by the String it
 * receives; any other value copies captured extra fields into a cart analytics map.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * The constructor is public, so callers must pair 0 with MyChoiceUiEffects and other ids with a
 * LinkedHashMap, or the cast throws.
 */
internal class MyChoiceListenersLambda5(private val captured: Any, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> {
                val effects: MyChoiceUiEffects = captured as MyChoiceUiEffects
                effects.shared.invoke(MyChoiceEffect.Input.Filters.Clear((p1 as String)
                )
                )
            }
            else -> {
                val extraFields: LinkedHashMap<*, *> = captured as LinkedHashMap<*, *>
                val cartAnalyticsAffectedFields: HashMap<Any?, Any?> = p1 as HashMap<Any?, Any?>
                // Same-keyed entries in the map are replaced by extraFields.
                cartAnalyticsAffectedFields.putAll(extraFields)
            }
        }
    }
}
