/*
 * Pairs a setting type string with its selected switch state.
 */
package com.torletor.kmp.profile.settings.middleware

internal data class ChangeParams(
    val type: String,
    val selected: Boolean
)
