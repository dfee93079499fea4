/*
 * Renders the cart's comment entry in one of two layouts chosen by the state's type, showing the
 * state's title and value as title and subtitle. A single onClick callback is passed in by the
 * caller and reached through a different part of the row in each layout. The callback is the only
 * way this block reports interaction back to its caller.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.CommentViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Cells

@Composable
fun CartCommentBlock(
    state: CommentViewState,
    onClick: () -> Unit
) {
    // Bringing the state into scope lets title and value below resolve to its properties.
    with(state) {
        when (state.type) {
            // Text cell layout: only the trailing action text, tagged EditCommentCart for UI
            // tests, invokes onClick.
            CommentViewState.Type.CellTitle -> {
                Cells.Cell(
                    parameters = CellBodyParameters(
                        bodyStart = CellBodyStart.Empty,
                        bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                            title = title,
                            subtitle = value,
                        ),
                        bodyEnd = CellBodyEnd.ActionText(
                            text = stringResource(id = R.string.lp_cart_change),
                            testTag = "EditCommentCart",
                            onClick = onClick
                        ),
                        enabled = true
                    )
                )
            }
            // Button layout: onClick is attached both to the whole padded row through clickable
            // and to the trailing chat icon, so tapping either one triggers it.
            CommentViewState.Type.Icon -> {
                CellButtons.CellButton(
                    modifier = Modifier
                        .testTag("CommentCart")
                        .padding(LocalAppDimens.current.largeSpacing, 0.dp)
                        .clickable(onClick = onClick),
                    parameters = CellButtonBodyParameters(
                        bodyEnd = BodyEnd.Icon(
                            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chat_fill_24),
                            onClick = onClick
                        ),
                        bodyCenter = BodyCenter.TitleWithSubtitle(
                            title = title,
                            subtitle = value
                        ),
                        bodyStart = BodyStart.Empty,
                        enabled = true
                    )
                )
            }
        }
    }
}
