/*
 * Runs one of two behaviours on a single argument, chosen by the classId passed at construction.
 * With 0, it describes a SingleFilterOneClick by its name with the Button role. With any other
 * value, it wraps the argument String in a ToCarouselGoodsDetails effect for the captured
 * callback.
 */
package com.torletor.platform.listing.android

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.listing.android.filtersoneclick.SingleFilterOneClick

// Two merged lambdas: 0 sets the semantics of a single filter, 1 opens carousel goods details.
@Suppress("UNCHECKED_CAST")
class ItemsKtExternalSyntheticLambda43(val captured: Any?, classId: Int) : Function1<Any?, Any?> {
    /**
     * Nothing ties classId to the type of captured: a 0 with a callback, or a 1 with a filter,
     * fails in the casts below.
     */
    val classId: Int = classId

    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0 -> {
                val singleFilterOneClick = this.captured as SingleFilterOneClick
                val semanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                semanticsPropertyReceiver.contentDescription = singleFilterOneClick.name
                semanticsPropertyReceiver.role = Role.Button
                return Unit
            }
            else -> {
                val onEffect = this.captured as (Any?) -> Any?
                onEffect.invoke(GoodsListingEffect.Navigation.ToCarouselGoodsDetails(p1 as String))
                return Unit
            }
        }
    }
}
