package com.torletor.platform.main.home.mapper

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.goals.android.common.getFormattedDaysRemaining
import com.torletor.platform.goals.entity.AvailableGoalData
import com.torletor.platform.main.android.ui.floatingaction.CounterContent
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionIcon
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionType
import com.torletor.platform.main.android.ui.floatingaction.PrimaryContent
import com.torletor.uikit.LocalAppColors

class FloatingGoalActionMapper(
    private val context: Context,
) : Function1<AvailableGoalData, FloatingActionType.Goal> {

    override fun invoke(data: AvailableGoalData): FloatingActionType.Goal {
        // The count both selects the plural form and fills it, and the result is then inserted
        // into an outer format string; for example, a count of 3 yields the plural text for 3
        // wrapped by that format.
        val tasksAvailableText =
            data.count.let { tasksAvailableCount ->
                context.resources.getQuantityString(
                    R.plurals.lp_main_tasks_plurals,
                    data.count,
                    tasksAvailableCount,
                ).let { tasksAvailableFormat ->
                    context.getString(
                        R.string.lp_core_goals_android_tasks_available_format,
                        tasksAvailableFormat,
                    )
                }
            }
        // The title text is built for any count but kept only when the count is above zero, so a
        // count of 0 leaves an empty title; the short counter is always empty.
        return FloatingActionType.Goal(
            primaryContent = PrimaryContent(
                title = tasksAvailableText.takeIf { data.count > 0 } ?: "",
                subTitle = data.title,
            ),
            counterContent = CounterContent(
                shortCounter = "",
                icon = R.drawable.lp_core_uikit_ic_watch_stroke_24,
                extendedCounter = getFormattedDaysRemaining(context, data.endDate, null),
            ),
            floatingActionIcon = {
                FloatingActionIcon(
                    icon = R.drawable.lp_core_uikit_ic_todo_24,
                    iconBackground = {
                        LocalAppColors.current.accentGreen
                    },
                    iconTint = { Color.White },
                )
            },
        )
    }
}
