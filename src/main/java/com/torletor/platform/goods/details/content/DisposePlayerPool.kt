/*
 * Body of a disposable effect. When the effect leaves composition, it releases every player held
 * by the captured pool through releaseAll.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.runtime.DisposableEffectScope

import com.torletor.uikit.components.productpreview.video.PlayerPool

class DisposePlayerPool(
    val pool: PlayerPool
) : Function1<DisposableEffectScope, Any> {
    override fun invoke(scope: DisposableEffectScope): Any = scope.onDispose { pool.releaseAll() }
}
