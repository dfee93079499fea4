/*
 * Renders the cart-finish app bar's action buttons. It walks the view state's action button list
 * and draws one control per entry. Each control sends a CartFinishEffect through the supplied
 * effect sink when tapped. The share button also writes its root-relative bounds and the given
 * corner radius into the caller's shareButtonState on every global layout pass, so that state
 * follows the button's current position.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import android.util.SparseArray
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.platform.cart.finish.TitleViewState
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R

@Suppress("CyclomaticComplexMethod", "LongMethod")
@Composable
internal fun AppBarActions(
    viewState: CartFinishViewState,
    effect: (CartFinishEffect) -> Unit,
    shareButtonState: MutableState<ShareButtonComposeState?>,
    cornerRadius: CornerRadius
) {
    // Entries are drawn in list order, and each is one of three variants handled below.
    viewState.titleViewState.actionButton.map { button ->
        when (button) {
            is TitleViewState.ActionButton.ClearCart -> {
                // Keyed on effect, the same click lambda is reused across recompositions until a
                // new effect sink arrives.
                val onClick = remember(effect) {
                    {
                        // The analytics event is sent before the dialog-opening effect, so
                        // anything observing both sees them in that order.
                        effect(CartFinishEffect.Analytics.EraseCartPressed)
                        effect(CartFinishEffect.Cart.Clear.OpenDialog)
                    }
                }
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.testTag("ClearCart"),
                    content = { deleteIcon() }
                )
            }

            is TitleViewState.ActionButton.SendCart -> {
                // Stores the button's bounds relative to the root so the share overlay can be anchored to it
                val onPositioned = remember(shareButtonState, cornerRadius) {
                    { coordinates: LayoutCoordinates ->
                        val rect = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
                        // The bounds go into a single-entry array under key 0.
                        val array = SparseArray<Rect>()
                        array.put(0, rect)
                        // Runs after each global layout change, rewriting the state whenever the
                        // button moves; keying on cornerRadius keeps the stored radius current.
                        shareButtonState.value = ShareButtonComposeState(array, cornerRadius)
                    }
                }
                // The share tap only sends the click effect; the overlay position comes from the
                // positioning callback above.
                val onClick = remember(effect) {
                    {
                        effect(CartFinishEffect.ShareCart.Click)
                    }
                }
                IconButton(
                    onClick = onClick,
                    modifier = Modifier
                        .testTag("SendCartButton")
                        .onGloballyPositioned(onPositioned),
                    content = { shareIcon() }
                )
            }

            is TitleViewState.ActionButton.CancelOrderEditing -> {
                // The flag chooses an icon or a text label, and both forms send the same
                // cancel-editing dialog effect.
                if (viewState.isShowIconNewUiCartCancelEditing) {
                    val onClick = remember(effect) {
                        {
                            effect(CartFinishEffect.EditOrder.CancelEditing.OpenDialog)
                        }
                    }
                    IconButton(
                        onClick = onClick,
                        modifier = Modifier.testTag("CancelEditCartButton"),
                        content = { cancelEditingOrderIcon() },
                    )
                }
                else {
                    // Only the text form gets end padding, which spaces the label from the bar
                    // edge where no IconButton frame surrounds it.
                    val modifier = Modifier
                        .testTag("CancelEditCartButton")
                        .padding(end = LocalAppDimens.current.largeSpacing)
                    val onClick = remember(effect) {
                        {
                            effect(CartFinishEffect.EditOrder.CancelEditing.OpenDialog)
                        }
                    }
                    // The label comes from the button's own buttonText and is tinted mainPrimary
                    // to match the icons.
                    Texts.Footnote1SemiBold(
                        text = button.buttonText,
                        color = LocalAppColors.current.mainPrimary,
                        modifier = modifier.clickableWithoutIndication(onClick),
                    )
                }
            }
        }
    }
}

/**
 * Icons have a null contentDescription, so the IconButton's testTag is their only identifier here.
 */
val shareIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.lp_core_ic_share_24
        ),
        contentDescription = null,
        tint = LocalAppColors.current.mainPrimary
    )
}

/**
 * Drawn as the content of the clear-cart IconButton.
 */
val deleteIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.lp_core_uikit_ic_delete_24
        ),
        contentDescription = null,
        tint = LocalAppColors.current.mainPrimary
    )
}

/**
 * Used only when the new cancel-editing icon flag is on.
 */
val cancelEditingOrderIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(
            id = R.drawable.lp_core_uikit_ic_cancel_editing_order
        ),
        contentDescription = null,
        tint = LocalAppColors.current.mainPrimary
    )
}
