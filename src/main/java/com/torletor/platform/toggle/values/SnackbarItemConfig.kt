/*
 * Holds one serializable snackbar entry; decoding requires all four string fields.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class SnackbarItemConfig(
    val id: String,
    val text: String,
    val action: String,
    val toggle: String,
)
