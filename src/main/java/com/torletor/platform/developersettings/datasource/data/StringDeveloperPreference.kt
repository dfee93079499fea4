/*
 * String form of DeveloperPreference; new values go through the caller-supplied suspending
 * prefUpdate callback.
 */
package com.torletor.platform.developersettings.datasource.data

class StringDeveloperPreference(
    key: String,
    value: String,
    description: String,
    availableValues: List<String>,
    prefUpdate: suspend (String) -> Unit
)
    : DeveloperPreference<String>(key, value, description, availableValues, prefUpdate)
