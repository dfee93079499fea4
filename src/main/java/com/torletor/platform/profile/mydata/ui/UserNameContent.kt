/*
 * Renders the profile's name row as one cell. With no name it shows an add action, and otherwise
 * it shows the full name. Both branches send MyDataIntent.Name through onIntent, so the caller
 * decides what editing the name does.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun UserName(
    state: MyDataViewState,
    onIntent: (MyDataIntent) -> Unit
) {
    // The empty branch runs when the user is null or when both name and surname are null or empty.
    // A user with only a surname still gets the filled branch.
    if (state.user?.name.isNullOrEmpty() && state.user?.surname.isNullOrEmpty()) {
        Cells.Cell(
            CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = stringResource(R.string.lp_profile_name),
                    subtitle = stringResource(R.string.lp_profile_not_specified)
                ),
                bodyEnd = CellBodyEnd.ActionText(
                    text = stringResource(R.string.lp_profile_add),
                    testTag = "name",
                    onClick = { onIntent(MyDataIntent.Name) }
                ),
                enabled = true
            ),
            Modifier.testTag("ProfileUsernameEmptyText")
        )
    } else {

        // Name and surname are joined with one space, and nulls become empty strings. So name
        // "Anna" with no surname shows "Anna " with a trailing space. This branch also carries its
        // own test tag, distinct from the empty one.
        Cells.Cell(
            CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Title(
                    title = stringResource(R.string.lp_profile_name)
                ),
                bodyEnd = CellBodyEnd.ActionText(
                    text = "${state.user?.name.orEmpty()} ${state.user?.surname.orEmpty()}",
                    testTag = "name",
                    onClick = { onIntent(MyDataIntent.Name) }
                ),
                enabled = true
            ),
            Modifier.testTag("ProfileUsernameText")
        )
    }
}
