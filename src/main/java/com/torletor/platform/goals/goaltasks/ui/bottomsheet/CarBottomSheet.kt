/*
 * Lists the car choices in a bottom sheet, with one BottomSheetOption row for each entry in
 * car.options, in list order. Each selected value is wrapped in a
 * GoalTasksIntent.GoalProgress.SelectCar and sent to onIntent. No state is kept here.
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
fun CarBottomSheet(
    car: BottomSheetViewState.Body.Car,
    onIntent: (GoalTasksIntent) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bottom padding sits below the last row. When options is empty, this column still
        // takes up that padding height.
        Column(
            modifier = Modifier
                .padding(bottom = LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            car.options.forEach {
                BottomSheetOption(option = it, onSelect = {
                    onIntent(GoalTasksIntent.GoalProgress.SelectCar(it))
                })
            }
        }
    }
}
