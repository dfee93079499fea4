package com.torletor.kmp.toggle

import com.torletor.kmp.toggle.definition.ToggleDefinition

/**
 * A module contributing toggle definitions.
 */
interface SharedFeatureModule {
    /** The toggle definitions this module contributes. */
    val toggles: List<ToggleDefinition<*>>
}
