/*
 * Single function with two uses picked by which argument is non-null: stamping order_id into an
 * analytics map and returning Unit, or acting as a DisposableEffect body that returns a
 * PlayerPoolDisposable for the player pool. With neither set, the call throws.
 */
package ru.talrolor.ui.cart.integration

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import com.torletor.platform.catalog.listing.PlayerPoolDisposable
import com.torletor.uikit.components.productpreview.video.PlayerPool

import java.util.HashMap

/**
 * Adapts the pool into a DisposableEffect body; the scope is ignored and the result is built from
 * the pool alone.
 */
private class MediaItemPoolOnDispose(
	private val pool: PlayerPool,
) : (DisposableEffectScope) -> DisposableEffectResult {
	override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = PlayerPoolDisposable(
		pool
	)
}

class PutOrderIdOrDisposePool(
	private val orderId: String? = null,
	private val playerPool: PlayerPool? = null,
) : (Any) -> Any {
	override fun invoke(value: Any): Any = when {
		orderId != null -> {
			val map = value as HashMap<String, Any>
			map["order_id"] = orderId
			Unit
		}

		playerPool != null -> {
			val disposableEffectScope = value as DisposableEffectScope
			MediaItemPoolOnDispose(
				pool = playerPool
			).invoke(
				disposableEffectScope
			)
		}

		else -> error("no impl")
	}
}
