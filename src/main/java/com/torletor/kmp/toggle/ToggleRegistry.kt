/*
 * Collects the toggle definitions of all given modules into one map keyed by toggle key, and fails
 * construction if more than one definition uses the same key.
 */
package com.torletor.kmp.toggle

import com.torletor.kmp.toggle.definition.ToggleDefinition

class ToggleRegistry(
    modules: List<SharedFeatureModule>,
) {
    val definitions: Map<String, ToggleDefinition<*>>

    /**
     * Нативные объявления тогглов; по умолчанию пусто.
     */
    @Volatile
    var nativeDeclarations: Map<String, Any> = emptyMap()
        internal set

    init {
        val allDefinitions = modules.flatMap { it.toggles }
        // Duplicate keys are listed sorted, so the error message does not depend on module order.
        val duplicates =
            allDefinitions
                .groupBy { it.key }
                .filterValues { it.size > 1 }
        if (duplicates.isNotEmpty()) {
            throw IllegalArgumentException(
                "Тогглы объявлены дважды: " + duplicates.keys.sorted().joinToString(),
            )
        }
        definitions = allDefinitions.associateBy { it.key }
    }
}
