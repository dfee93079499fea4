/*
 * Builds the gifts block of the cart-finish screen from the cart's privileges: the list itself, a
 * title with the summed gift quantity, and a visibility flag. The block is shown only in regular
 * cart mode with expCartFreeSample on and at least one privilege.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.finish.PrivilegesViewState
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.uikit.LocalAppColors

class PrivilegesViewStateMapper(
    val context: Context
) : (CartFinishState) -> PrivilegesViewState {

    override fun invoke(state: CartFinishState): PrivilegesViewState {
        val possibleToAddFreeGift = state.run {
            cartMode is CartMode.Cart && expCartFreeSample
        }
        val cart = state.cartState.cart

        return PrivilegesViewState(
            privileges = cart?.privileges ?: emptyList(),
            titleText = {
                val giftsCount = cart?.privileges?.sumOf { it.quantity } ?: 0
                buildAnnotatedString {
                    // The title reads LocalAppColors.current, so it is built when the lambda is
                    // invoked inside composition, not when the mapper runs; quantities are summed,
                    // so privileges of quantity 2 and 1 read as 3, and a missing cart reads 0.
                    withStyle(SpanStyle(color = LocalAppColors.current.textPrimary)) {
                        append(context.getString(R.string.lp_cart_finish_gifts))
                    }
                    withStyle(SpanStyle(color = LocalAppColors.current.backgroundTertiary)) {
                        append(" ")
                        append("$giftsCount")
                        append(" ")
                        append(context.getString(R.string.lp_core_goods_android_item))
                    }
                }
            },
            isShown = state.cartState.cart?.privileges?.isNotEmpty() == true && possibleToAddFreeGift
        )
    }
}
