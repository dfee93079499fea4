/*
 * Immutable value bundling a count, an offset-aware end date and a title.
 */
package com.torletor.platform.goals.entity

import java.time.OffsetDateTime

data class AvailableGoalData(val count: Int, val endDate: OffsetDateTime, val title: String)
