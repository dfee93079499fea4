/*
 * Bundles the auth feature's toggle definitions into one shared feature module, exposed through
 * its toggles list.
 */
package com.torletor.kmp.auth

import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.ToggleDefinition

/**
 * Toggle definitions contributed by the auth feature.
 */
public object AuthToggleModule : SharedFeatureModule {
    /**
     * The list is fixed when the object initializes, and a toggle declared in AuthToggles is
     * missing from it until added here.
     */
    override val toggles: List<ToggleDefinition<*>> = listOf(
        AuthToggles.authCall,
        AuthToggles.authorizationTg,
        AuthToggles.refreshAuthToken,
        AuthToggles.non9,
        AuthToggles.socialAuth,
    )
}
