/*
 * Shows the voice search unavailable message when invoked: it ignores the Int argument, resolves
 * the string resource from context on each call and sends it through effect as SnackbarInfoShow.
 */
package com.torletor.platform.catalog.categories

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

class VoiceSearchUnavailableLambda(
    private val context: Context,
    private val effect: (GoodsCategoriesEffect) -> Unit
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        effect(
            GoodsCategoriesEffect.SnackbarInfoShow(context.getString(R.string.lp_catalog_voice_search_unavailable))
        )
    }
}
