/*
 * Describes one goal task row, pairing current and target progress counts with a display string
 * and flags for completion, loading and hidden transitions.
 */
package com.torletor.platform.goals.goaltasks.viewstate

import com.icemobile.lenta.prod.R
import com.torletor.kmp.goals.data.task.GoalTaskKind

data class TaskItemViewState(
    val type: GoalTaskKind,
    val iconPlaceholder: Int = R.drawable.lp_core_palette_lenta_tab_cart_edit_active,
    val iconUrl: String,
    val title: String,
    val currentProgress: Int,
    val targetProgress: Int,
    val viewedProgress: Float,
    val isCompleted: Boolean,
    val hideTransition: Boolean,
    val progressText: String,
    val isLoading: Boolean,
)
