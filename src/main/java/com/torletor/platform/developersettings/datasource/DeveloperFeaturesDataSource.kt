/*
 * Contract to list developer feature toggles, update one by key from a string value, and persist
 * them.
 */
package com.torletor.platform.developersettings.datasource

import com.torletor.platform.developersettings.datasource.data.DeveloperFeature

interface DeveloperFeaturesDataSource {
    fun getToggles(): List<DeveloperFeature<*>>
    fun updateToggle(key: String, value: String)
    fun saveToggles()
}
