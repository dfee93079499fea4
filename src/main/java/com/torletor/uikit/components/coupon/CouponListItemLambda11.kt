/*
 * Renders the loading version of a coupon item. Each invocation draws CouponsListItemLoading with
 * the captured modifier into the supplied composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// The passed flags are not used; recomposition always uses the fixed flags below.
class CouponListItemLambda11 (private val modifier: Modifier, changed: Int) : Function2<Composer, Int,
        Unit> {
    override operator fun invoke(composer: Composer, changed1: Int) {
        val call: @Composable () -> Unit = { CouponsListItemLoading(modifier) }
        // The composable lambda is called through a plain (Composer, Int) function type, so the
        // composer and the flags value are handed over explicitly.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(7))
    }
}
