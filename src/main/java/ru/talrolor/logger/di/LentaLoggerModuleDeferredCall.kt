package ru.talrolor.logger.di

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import dagger.Lazy

// Two small callbacks share this class; kind 0 resolves the lazy CartAnalytics,
// any other kind reports CarouselSelectionShown to the given effect consumer.
public final class LentaLoggerModuleDeferredCall(val target: Any, val kind: Int) : Function0<Any> {

	override fun invoke(): Any {
		return when (kind) {
			// The cast throws if kind 0 is paired with a target that is not a Lazy.
			0 -> ((target as Lazy<*>).get() as CartAnalytics)
			else -> {
				@Suppress("UNCHECKED_CAST")
				(target as (GoodsListingEffect) -> Any?).invoke(GoodsListingEffect.CarouselSelectionShown)
				// The consumer's own result is dropped.
				Unit
			}
		}
	}

}
