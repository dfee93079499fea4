/*
 * Callback with two modes, chosen by classId: mode 0 sets button semantics from a captured string,
 * and any other value sends an adult-check request effect that carries an OpenGoods operation.
 */
package com.torletor.platform.listing.android

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class ItemsLambda24(private val value: Any, private val classId: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // With classId 0, value must be a String and p1 a SemanticsPropertyReceiver; with any
        // other classId, value must accept a GoodsListingEffect and p1 must be a String, otherwise
        // the casts throw ClassCastException.
        when (classId) {
            0 -> {
                val text = (value as String)
                val it = (p1 as SemanticsPropertyReceiver)
                it.contentDescription = text
                it.role = Role.Button
            }
            else -> (value as Function1<GoodsListingEffect, Unit>).invoke(
                GoodsListingEffect.Navigation.AdultRequest(OperationBeforeAdultCheck.OpenGoods((p1 as String))))
        }
    }
}
