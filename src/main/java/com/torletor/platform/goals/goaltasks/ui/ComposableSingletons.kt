/*
 * Keeps one composable lambda in a singleton object, so the same function instance is reused
 * wherever it is passed. It draws a full-width NonClickArea, padded by the current large spacing,
 * that shows a localized subtitle string.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.NonClickArea

/**
 * The lambda needs a ColumnScope receiver, so callers must invoke it inside a column scope.
 */
object ComposableSingletons {
  // Header content shown when all tasks are completed but the reward is delayed.
  val allTasksCompletedDelayedContent: @Composable ColumnScope.() -> Unit = {
    NonClickArea(
      modifier = Modifier.fillMaxWidth().padding(LocalAppDimens.current.largeSpacing),
      text = stringResource(R.string.lp_core_goals_android_all_tasks_completed_subtitle_delayed)
    )
  }
}
