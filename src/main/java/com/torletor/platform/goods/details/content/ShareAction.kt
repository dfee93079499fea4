/*
 * Share button action. It reports the Share effect, then builds an ACTION_SEND intent that carries
 * the text as plain text. It wraps that intent in a chooser with no title and starts it from the
 * captured context.
 */
package com.torletor.platform.goods.details.content

import android.content.Context
import android.content.Intent

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class ShareAction(
    val onEffect: (GoodsDetailsEffect) -> Unit,
    val context: Context,
    val text: String
) : Function0<Unit> {
    override fun invoke() {
        onEffect.invoke(GoodsDetailsEffect.Share)

        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
            .let { Intent.createChooser(it, null) }
            .apply(context::startActivity)
    }
}
