/*
 * A no-argument action that sends GoodsSortEffect.Back to the effect callback each time it is
 * invoked.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.catalog.sort.mvi.GoodsSortEffect

class BackEffectAction(
    private val onEffect: (GoodsSortEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(GoodsSortEffect.Back)
    }
}
