/*
 * Picks its result by id: id 0 returns the banks catalog repository from the current payment
 * state, and any other id returns a BannerCarousel's banner count.
 */
package com.torletor.kmp.root.app

import com.torletor.platform.profile.authorized.viewstate.BannerCarousel

class AppContainerLambda15(
    val _receiver: Any,
    val id: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (id) {
        0 -> (_receiver as AppContainer).paymentModule.current().repositories.banksCatalog
        else -> (_receiver as BannerCarousel).banners.size
    }
}
