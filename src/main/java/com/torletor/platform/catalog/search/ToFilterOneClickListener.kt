/*
 * Turns a filter id into the ToFilterOneClick navigation effect for that filter, one effect per
 * call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class ToFilterOneClickListener(
    private val onEffect: (GoodsSearchEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(filterId: String) {
        onEffect(GoodsSearchEffect.Navigate.ToFilterOneClick(filterId))
    }
}
