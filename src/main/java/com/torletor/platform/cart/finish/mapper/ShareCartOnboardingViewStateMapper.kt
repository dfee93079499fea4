/*
 * Builds the share-cart onboarding view state: its visibility comes from
 * shareCartOnboardingState.isShow, while the title, description and button label are fixed strings
 * read from resources on every call, so the text never depends on the state.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishState

class ShareCartOnboardingViewStateMapper(
    val context: Context
) : (CartFinishState) -> CartFinishViewState.ShareCartOnboardViewState {

    override fun invoke(state: CartFinishState): CartFinishViewState.ShareCartOnboardViewState {
        return CartFinishViewState.ShareCartOnboardViewState(
            visible = state.shareCartOnboardingState.isShow,
            title = context.getString(R.string.lp_cart_share_cart_onboard_title),
            text = context.getString(R.string.lp_cart_share_cart_onboard_desc),
            buttonText = context.getString(R.string.lp_cart_finish_title_btn_ok)
        )
    }
}
