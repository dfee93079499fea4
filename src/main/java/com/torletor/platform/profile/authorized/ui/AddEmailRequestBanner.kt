/*
 * Builds a full-width section on a secondaryBlue background that stacks a user data cell above a
 * primary button. The cell variant depends on whether a UserViewState is present, and the button
 * reports taps to the caller through onIntent as AuthorizedIntent.AddEmail.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.UserViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

@Composable
fun AddEmailRequestSection(onIntent: (AuthorizedIntent) -> Unit, state: UserViewState?) {
    Column(
        modifier = Modifier.fillMaxWidth().background(color = LocalAppColors.current.secondaryBlue, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null state selects UserDataCellFailed. Both branches receive the same secondaryBlue
        // colour that the Column uses as its background.
        if (state != null) {
            UserDataCell(onIntent, state, LocalAppColors.current.secondaryBlue)
        } else {
            UserDataCellFailed(onIntent, LocalAppColors.current.secondaryBlue)
        }

        // The button is drawn in both branches, so AddEmail can be sent even when state is null.
        // It has largeSpacing on both sides and 12.dp below, but no top padding.
        Buttons.PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(start = LocalAppDimens.current.largeSpacing, end = LocalAppDimens.current.largeSpacing, bottom = 12.dp),
            text = stringResource(R.string.lp_profile_add_email_for_receipts),
            onClick = { onIntent(AuthorizedIntent.AddEmail) }
        )
    }
}
