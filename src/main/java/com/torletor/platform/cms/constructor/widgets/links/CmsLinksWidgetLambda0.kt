/*
 * Holds two composable wrappers that pass their arguments unchanged, in the same order, to
 * CmsLinksWidget and to DrawCommentToPicker.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.orderstatus.content.editorder.DrawCommentToPicker

@Composable
internal fun CmsLinksWidgetLambda0(
    widgetInstanceId: CmsWidgetInstanceId,
    modifier: Modifier
) {
    // Arguments go through by position, so the widget instance id must stay first and the modifier
    // second.
    CmsLinksWidget(widgetInstanceId, modifier)
}

@Composable
private fun DrawCommentToPickerLambda(
    comment: String,
    onClick: () -> Unit
) {
    DrawCommentToPicker(comment, onClick)
}
