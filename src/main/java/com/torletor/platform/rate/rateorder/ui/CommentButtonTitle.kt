/*
 * Renders the comment button label as a composable lambda, choosing between the edit title and the
 * default title from the shared edited flag and drawing it in the primary app colour.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

private class CommentButtonTitle(
    private val isEdited: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading isEdited.value inside composition subscribes this lambda, so flipping the flag
        // recomposes the label with the other string.
        val titleText = if (isEdited.value) {
            stringResource(id = R.string.lp_rate_comment_button_title_edit)
        } else {
            stringResource(id = R.string.lp_rate_comment_button_title)
        }
        Texts.Footnote1Medium(
            text = titleText,
            color = LocalAppColors.current.mainPrimary
        )
    }
}
