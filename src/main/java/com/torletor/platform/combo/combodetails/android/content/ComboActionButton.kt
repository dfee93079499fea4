/*
 * Draws the trailing control of the combo details sticky bottom bar, choosing one of three layouts
 * from the kind of ComboStickyBottomViewState.Action it is given. It keeps no state of its own:
 * labels, goods id and count come from the action, and every click is only passed to onEffect as a
 * ComboDetailsEffect. Because it extends RowScope, each branch can center itself vertically in the
 * caller's row, and the counter text can take weight.
 */
package com.torletor.platform.combo.combodetails.android.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.combo.combodetails.android.ComboStickyBottomViewState
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun RowScope.ComboActionButton(
    action: ComboStickyBottomViewState.Action,
    onEffect: (ComboDetailsEffect) -> Unit,
) {
    // Each branch emits exactly one top-level element into the caller's row.
    when (action) {
        is ComboStickyBottomViewState.Action.BlockedForSaleInfo -> {
            // The border and the clip use the same 16dp rounded shape. Clip comes before
            // clickable, so the press feedback is cut to the rounded outline instead of the 48dp
            // square. The click sends the action's goodsId inside a navigation effect.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = LocalAppDimens.current.largeSpacing)
                    .size(size = 48.dp)
                    .border(
                        border = BorderStroke(1.dp, LocalAppColors.current.mainPrimary),
                        shape = RoundedCornerShape(size = 16.dp),
                    )
                    .clip(shape = RoundedCornerShape(size = 16.dp))
                    .clickable(
                        onClick = {
                            onEffect(ComboDetailsEffect.Navigation.BlockedForSaleInfoClicked(action.goodsId))
                        },
                    )
                    .testTag("ComboDetailsBlockedInfoButton"),
                contentAlignment = Alignment.Center,
            ) {
                // The icon's tint is the same mainPrimary color as the border, so outline and
                // glyph match.
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_info_24),
                    contentDescription = null,
                    tint = LocalAppColors.current.mainPrimary,
                )
            }
        }

        is ComboStickyBottomViewState.Action.Button -> {
            // isLoading is fixed to false, so this button never shows a loading state from here.
            // The click forwards the action's own effect unchanged, so which event fires is
            // decided by whoever built the view state.
            Buttons.PrimaryButton(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(
                        start = LocalAppDimens.current.mediumSpacing,
                        end = LocalAppDimens.current.largeSpacing,
                    )
                    .testTag("ComboDetailsActionButton"),
                text = action.text,
                isLoading = false,
                onClick = {
                    onEffect(action.effect)
                },
                contentPadding = PaddingValues(horizontal = 40.dp, vertical = 12.dp),
            )
        }

        is ComboStickyBottomViewState.Action.Counter -> {
            // The counter has a fixed size taken from the theme dimens. A minus target sits at the
            // start and a plus target at the end, and the count text fills the space between them.
            // The border is drawn and does not change the measured size.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = Theme.dimens.largeSpacing)
                    .size(
                        width = Theme.dimens.batteryButtonWidth,
                        height = Theme.dimens.batteryButtonHeight,
                    )
                    .border(
                        width = Theme.dimens.secondaryButtonBorder,
                        color = Theme.colors.mainDisable,
                        shape = Theme.shapes.buttonShape,
                    )
                    .testTag("ComboDetailsCounter"),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // This is a 24dp circular touch target holding a 16dp icon. The clip comes before
                // clickable so the ripple stays round. The composable does not compare countInCart
                // with any bound before it sends decreaseEffect.
                Box(
                    modifier = Modifier
                        .padding(start = Theme.dimens.smallSpacing)
                        .size(24.dp)
                        .clip(CircleShape)
                        .clickable(
                            onClick = { onEffect(action.decreaseEffect) },
                        )
                        .testTag("ComboDetailsCounterDecrease"),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_minus_24),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Theme.colors.mainPrimary,
                    )
                }

                // countInCart is formatted into the lp_combo_details_cart_counter string. With
                // weight 1f, the text gets what is left after both 24dp boxes and their
                // small-spacing paddings. For example, a width of 120dp with 8dp spacing leaves
                // 120-24-24-8-8 = 56dp. Longer text is cut to one line with an ellipsis.
                Texts.FootnoteSemiBold(
                    text = stringResource(id = R.string.lp_combo_details_cart_counter, action.countInCart),
                    modifier = Modifier
                        .weight(weight = 1f)
                        .testTag(tag = "ComboDetailsCounterText"),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = Theme.colors.textPrimary,
                )

                // This mirrors the decrease target at the row's end, and sends increaseEffect
                // unchanged.
                Box(
                    modifier = Modifier
                        .padding(end = Theme.dimens.smallSpacing)
                        .size(24.dp)
                        .clip(CircleShape)
                        .clickable(
                            onClick = { onEffect(action.increaseEffect) },
                        )
                        .testTag("ComboDetailsCounterIncrease"),
                    contentAlignment = Alignment.Center,
                ) {
                    // This uses the same 16dp size and tint as the minus icon, so the two sides
                    // look symmetric.
                    Icon(
                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_plus_24),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Theme.colors.mainPrimary,
                    )
                }
            }
        }
    }
}
