/*
 * Immutable value holding an id, a text and an offset-aware end timestamp.
 */
package com.torletor.platform.entity.toggles

import java.time.OffsetDateTime

data class ActionCountdownValue(
    val id: Long,
    val text: String,
    val endDate: OffsetDateTime
)
