/*
 * Opens related goods for an out-of-stock preview, labelled with a localized button text read from
 * resources on each run.
 */
package com.torletor.platform.mychoice.ui

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import java.util.Objects

internal class MyChoiceListenersLambda29(private val effects: MyChoiceUiEffects, private val context: Context, private val data: VerticalProductPreviewData) :
    () -> Unit {
    override fun invoke() {
        // requireNonNull throws NullPointerException if the lookup yields null, so the effect
        // never gets a null label.
        effects.shared.invoke(MyChoiceEffect.Input.Open.RelatedGoods(Objects.requireNonNull(context.getString(R.string.lp_main_blocked_for_sale_button_text)),
            data.goodsId))
    }
}
