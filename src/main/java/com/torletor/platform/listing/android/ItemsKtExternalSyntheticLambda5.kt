/*
 * Chooses by classId between two uses of captured. With 0, it is a String applied as the content
 * description alongside the Button role. Otherwise, it is an effect callback that receives the
 * argument String wrapped in ToFilterOneClick.
 */
package com.torletor.platform.listing.android

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

// Two merged lambdas: 0 sets a content description, 1 opens the one click filter.
@Suppress("UNCHECKED_CAST")
class ItemsKtExternalSyntheticLambda5(val captured: Any?, classId: Int) : Function1<Any?, Any?> {
    /**
     * Any classId other than 0 takes the effect branch, so captured must match the chosen classId
     * or a cast throws.
     */
    val classId: Int = classId

    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0 -> {
                val description = this.captured as String
                val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = description
                semanticsPropertyReceiver.role = Role.Button
                return Unit
            }
            else -> {
                val onEffect = this.captured as (Any?) -> Any?
                onEffect.invoke(GoodsListingEffect.Navigation.ToFilterOneClick(p1 as String))
                return Unit
            }
        }
    }
}
