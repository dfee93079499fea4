/*
 * Composes RangeFilterInformerBadge with the Composer given as the first argument; it captures no
 * state, so every call behaves the same.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ItemsKtExternalSyntheticLambda42 : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        RangeFilterInformerBadge(composer, updateChangedFlags(1))
        return Unit
    }
}
