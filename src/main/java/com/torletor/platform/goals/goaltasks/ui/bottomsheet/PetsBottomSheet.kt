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

/**
 * Lists the pet options. Each option sends its value as a SelectPets intent.
 */
@Composable
internal fun PetsBottomSheet(
    pet: BottomSheetViewState.Body.Pet,
    onIntent: (GoalTasksIntent) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(bottom = LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Options render in list order, and an empty list leaves only the bottom padding. The
            // chosen answer sends SelectPets.
            pet.options.forEach { item ->
                BottomSheetOption(
                    option = item,
                    onSelect = { isExist: Boolean ->
                        onIntent(GoalTasksIntent.GoalProgress.SelectPets(isExist))
                    }
                )
            }
        }
    }
}
