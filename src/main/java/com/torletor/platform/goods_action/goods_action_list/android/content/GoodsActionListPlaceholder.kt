/*
 * Renders an empty-state screen for the goods action list: a centered illustration, a one-line
 * title and a description, with a primary button pinned to the bottom. The composable keeps no
 * state, and its only output is the effect sent through onEffect when the button is tapped.
 */
package com.torletor.platform.goods_action.goods_action_list.android.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * The caller passes the list's effect handler, and this composable only ever emits
 * GoodsActionsListEffect.Navigation.ToCatalog through it.
 */
@Composable
fun GoodsActionListPlaceholder(
    onEffect: (effect: GoodsActionsListEffect) -> Unit
) {
    ConstraintLayout {
        // Only the button gets a constraint reference, so the centered content is laid out without
        // constraints.
        val button = createRef()
        // The Box fills the available space so the Column centers within the whole area. The
        // button is declared later, so it draws over the Box.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                // A null contentDescription makes accessibility services skip the illustration as
                // decorative.
                Image(
                    modifier = Modifier.wrapContentSize(),
                    painter = painterResource(id = PlatformPaletteContainer.get().drawables.fullscreenEmptyPlaceholder),
                    contentDescription = null,
                )
                // The title is cut to one line with an ellipsis, and largeSpacing on its sides
                // keeps it away from the edges.
                Texts.H1Bold(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Theme.dimens.largeSpacing,
                            top = Theme.dimens.largeSpacing,
                            end = Theme.dimens.largeSpacing,
                        ),
                    text = stringResource(id = R.string.lp_goods_action_stamps_empty_title),
                    maxLines = 1,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
                // With no maxLines set, the description wraps onto as many lines as it needs. The
                // smallSpacing above keeps it close to the title.
                Texts.BodyMedium(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Theme.dimens.largeSpacing,
                            top = Theme.dimens.smallSpacing,
                            end = Theme.dimens.largeSpacing,
                        ),
                    text = stringResource(id = R.string.lp_goods_action_stamps_empty_stocks_description),
                    color = Theme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The side padding matches the texts, and the bottom mediumSpacing lifts the button off
        // the parent's bottom edge.
        Buttons.PrimaryButton(
            modifier = Modifier
                .padding(
                    start = Theme.dimens.largeSpacing,
                    end = Theme.dimens.largeSpacing,
                    bottom = Theme.dimens.mediumSpacing,
                )
                .constrainAs(button) {
                    // Linking both start and end to the parent centers the button horizontally.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            text = stringResource(id = R.string.lp_goods_action_to_catalog),
            onClick = { onEffect(GoodsActionsListEffect.Navigation.ToCatalog) }
        )
    }
}
