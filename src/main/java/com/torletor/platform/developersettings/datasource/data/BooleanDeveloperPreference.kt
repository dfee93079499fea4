/*
 * A Boolean developer preference; prefUpdate is the suspending callback that receives a newly
 * chosen value.
 */
package com.torletor.platform.developersettings.datasource.data

class BooleanDeveloperPreference(
    key: String,
    value: Boolean,
    description: String,
    availableValues: List<Boolean>,
    prefUpdate: suspend (Boolean) -> Unit
) : DeveloperPreference<Boolean>(key, value, description, availableValues, prefUpdate)
