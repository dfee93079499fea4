/*
 * Draws a 20dp warning icon beside a comment. A tap passes that comment's id to onReportCLick, and
 * the caller decides what reporting does. The test tag lets UI tests find the icon.
 */
package com.torletor.platform.goods.android.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.viewstate.CommentViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun ReportComment(state: CommentViewState, onReportCLick: (selectedReportCLickedCommentId: Int) -> Unit) {
    Icon(
        modifier = Modifier
            .padding(start = LocalAppDimens.current.mediumSpacing)
            .size(20.dp)
            .clickableWithoutIndication {
                // Only state.id is sent, so the callback must find the comment by its id.
                onReportCLick.invoke(state.id)
            }
            .testTag(tag = "IconReportComment"),
        painter = painterResource(id = R.drawable.warning_amber_24),
        contentDescription = "report comment",
        tint = LocalAppColors.current.backgroundTertiary

    )
}
