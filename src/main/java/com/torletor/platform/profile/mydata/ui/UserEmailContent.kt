/*
 * Renders the email row of the profile data screen from MyDataViewState, choosing a cell layout by
 * whether the user has an email and whether isEmailConfirmed() holds for it. UserEmailContent
 * picks the case, and CustomEmail draws the shared cell with a title, a subtitle and an action
 * text. Nothing is changed here: each tap becomes a MyDataIntent handed to onIntent, so the caller
 * decides what adding, confirming or editing does.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.user.isEmailConfirmed
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.NonClickAreaColors

@Composable
fun UserEmailContent(
    state: MyDataViewState,
    onIntent: (MyDataIntent) -> Unit
) {
    // The branches are tried from top to bottom, so the first one also catches a null user,
    // because state.user?.email is then null. The later branches therefore only ever see a user
    // with a non-empty email; a user whose email is an empty string lands in the add case.
    when {
        state.user?.email.isNullOrEmpty() -> {
            CustomEmail(
                actionText = stringResource(id = R.string.lp_profile_add),
                subtitle = stringResource(id = R.string.lp_profile_not_specified),
                onClick = remember(onIntent) { { onIntent(MyDataIntent.AddEmail) } }
            )
        }
        // For an unconfirmed address, the address is the subtitle and the action asks for
        // confirmation. The click lambda is also keyed on state.user because it captures the email
        // it sends; keying on onIntent alone would keep sending an old address after the user
        // changes.
        state.user != null && !state.user.isEmailConfirmed() -> {
            CustomEmail(
                actionText = stringResource(id = R.string.lp_profile_receive_receipt_confirm_button),
                subtitle = state.user.email ?: "",
                onClick = remember(state.user, onIntent) { { onIntent(MyDataIntent.ConfirmEmail(state.user.email.orEmpty())) } }
            )
            // This hint is drawn only in the unconfirmed case, below the cell, and is inset
            // horizontally on both sides by largeSpacing from LocalAppDimens.
            NonClickArea(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing,
                    ),
                text = stringResource(id = R.string.lp_profile_confirm_email_hint),
                colors = NonClickAreaColors.Info
            )

        }
        // For a confirmed address the roles flip: the address itself becomes the tappable action
        // text, the subtitle is a fixed string, and a tap asks for editing rather than
        // confirmation.
        state.user != null && state.user.isEmailConfirmed() -> {
            CustomEmail(
                actionText = state.user.email ?: "",
                subtitle = stringResource(id = R.string.lp_profile_subtitle_confirm_user_email),
                onClick = remember(onIntent) { { onIntent(MyDataIntent.EditEmail) } }
            )
        }
        else -> {
            Cells.Cell(
                CellBodyParameters(
                    bodyStart = CellBodyStart.Empty,
                    bodyCenter = CellBodyCenter.Title(stringResource(id = R.string.lp_profile_email)),
                    bodyEnd = CellBodyEnd.ActionText(
                        text = state.user?.email ?: "",
                        testTag = "email",
                        onClick = remember(onIntent) { { onIntent(MyDataIntent.EditEmail) } }
                    ),
                    true
                )
            )
        }
    }
}

/**
 * This cell is shared by the email cases above. The title is always the email label, only the
 * subtitle and action text vary, and the "email" test tag stays the same in every case.
 */
@Composable
fun CustomEmail(
    actionText: String,
    subtitle: String,
    onClick: () -> Unit
) {
    Cells.Cell(
        CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(id = R.string.lp_profile_email),
                subtitle = subtitle
            ),
            bodyEnd = CellBodyEnd.ActionText(
                text = actionText,
                testTag = "email",
                onClick = onClick
            ),
            true
        )
    )
}
