/*
 * Holds a PreferenceToggleApi and declares no members of its own.
 */
package ru.talrolor.config.growthbook

import ru.talrolor.config.preference.PreferenceToggleApi

class PreferenceToggleOverrideStore(private val preferenceToggleApi: PreferenceToggleApi)
