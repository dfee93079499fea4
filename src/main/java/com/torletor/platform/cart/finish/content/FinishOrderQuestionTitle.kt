/*
 * Shows the finish-order question as the H2Medium heading from the shared Texts kit, tagged Title.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.Texts

/**
 * Uses the shared heading style, unlike the plain Text the other labels here use.
 */
val finishOrderQuestionTitle: @Composable () -> Unit = {
    Texts.H2Medium(
        text = stringResource(id = R.string.lp_cart_finish_order_question),
        modifier = Modifier.testTag("Title")
    )
}
