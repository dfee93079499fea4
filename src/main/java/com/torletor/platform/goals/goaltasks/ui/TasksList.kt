package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.TaskItemViewState
import com.torletor.platform.goals.goaltasks.viewstate.TasksViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun TasksList(
    state: TasksViewState,
    onIntent: (GoalTasksIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (state !is TasksViewState.Success) return
    val dimens = LocalAppDimens.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.mediumSpacing)
            .testTag("GoalsTasksList"),
        verticalArrangement = Arrangement.spacedBy(dimens.mediumSpacing),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Texts.FootnoteRegular(text = state.completedText, color = LocalAppColors.current.mainSecondary)
            Texts.FootnoteRegular(text = state.timeRemainingText, color = LocalAppColors.current.mainSecondary)
        }
        state.items.forEach { item ->
            TaskItem(item = item, onIntent = onIntent)
        }
    }
}

@Composable
private fun TaskItem(item: TaskItemViewState, onIntent: (GoalTasksIntent) -> Unit) {
    val dimens = LocalAppDimens.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !item.isCompleted && !item.isLoading) { onIntent(GoalTasksIntent.TaskClicked(item.type)) }
            .testTag("GoalsTask_${item.type}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(item.iconPlaceholder),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimens.mediumSpacing),
        ) {
            Texts.BodyMedium(text = item.title)
            Texts.FootnoteRegular(text = item.progressText, color = LocalAppColors.current.mainSecondary)
            LinearProgressIndicator(
                progress = item.viewedProgress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimens.smallSpacing),
            )
        }
    }
}
