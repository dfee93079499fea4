package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

import java.util.Collections

/**
 * Holds two lambdas in one class; [lambdaId] 0 fills checkout step 3 analytics,
 * anything else tells whether sorting has finished its initial loading.
 */
class CartAnalyticsImplLambda100(val lambdaId: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (lambdaId) {
            0 -> {
                val map = o as HashMap<String, Any>
                // singletonMap is read-only, but putAll only reads from it, so the target HashMap
                // stays writable.
                map.putAll(Collections.singletonMap("source", toAnalyticsNaming(CartAnalyticsSource.CHECKOUT_STEP_3)))
                return Unit
            }
            else -> {
                val state = o as GoodsSearchState
                // The negation makes this a ready flag: true once the initial sorting load is
                // over.
                return !state.sortingState.isInitLoading
            }
        }
    }
}
