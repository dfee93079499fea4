/*
 * Lists the children choices in a bottom sheet, with one BottomSheetOption row for each entry in
 * children.options, in list order. Each selected value is sent to onIntent as a
 * GoalTasksIntent.GoalProgress.SelectChildren intent. It has the same layout as the car sheet.
 */
package com.torletor.platform.goals.goaltasks.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.BottomSheetViewState
import com.torletor.uikit.LocalAppDimens

@Composable
fun ChildrenBottomSheet(
    children: BottomSheetViewState.Body.Children,
    onIntent: (GoalTasksIntent) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            children.options.forEach {
                // Inside this lambda, it is the selected value that onSelect passes in. It shadows
                // the option from forEach.
                BottomSheetOption(option = it, onSelect = {
                    onIntent(GoalTasksIntent.GoalProgress.SelectChildren(it))
                })
            }
        }
    }
}
