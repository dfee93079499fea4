/*
 * Renders the checkout row for order comments, which is shown only when the comments view state is
 * visible. The title depends on whether the order is pickup and whether a picker comment is
 * visible. The body shows just that title, or the title with the saved comment as a subtitle once
 * a comment has been applied. Tapping the trailing chevron passes a bottom-sheet effect to
 * onEffect, and the sheet it opens depends on the pickup flag.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

@Composable
fun CommentsSection(
    viewState: CheckoutViewStateNew,
    onEffect: (CheckoutEffect) -> Unit
) {
    val commentsViewState = viewState.commentsViewState
    // Returning early makes the composable emit nothing, so no row is drawn at all while comments
    // are hidden.
    if (!commentsViewState.isVisible) {
        return
    }

    // The pickup check comes first, so a pickup order gets the plain comment title even when a
    // picker comment is visible.
    val title = if (viewState.isPickup) {
        stringResource(id = R.string.lp_cart_cart_comment_title)
    } else if (commentsViewState.isPickerCommentVisible) {
        stringResource(id = R.string.lp_cart_comment_to_picker_and_courier)
    } else {
        stringResource(id = R.string.lp_cart_cart_comment_to_courier_title)
    }

    val applyState = viewState.commentsApplyViewState
    // Not yet applied gives a title-only body; once applied, the stored comment text appears as
    // the subtitle.
    val body = when (applyState) {
        CheckoutViewStateOld.CommentsViewState.NotApplied -> {
            CellBodyCenter.Title(title = title)
        }
        is CheckoutViewStateOld.CommentsViewState.Applied -> {
            CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = title,
                subtitle = applyState.comment,
                testTagSubtitle = "CommentsValue"
            )
        }
    }

    Cells.Cell(
        modifier = Modifier.fillMaxWidth()
            .testTag("CommentsButton"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chat_fill_24),
                tint = { LocalAppColors.current.mainPrimary }
            ),
            bodyCenter = body,
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                tint = { LocalAppColors.current.mainPrimary },
                onClick = {
                    if (viewState.isPickup) {
                        // Pickup orders open the picker-comment sheet; all other orders open the
                        // general comments sheet.
                        onEffect.invoke(CheckoutEffect.BottomSheet.ShowCommentsToPicker)
                    } else {
                        onEffect.invoke(CheckoutEffect.BottomSheet.ShowComments)
                    }
                }
            ),
            true
        )
    )
}
