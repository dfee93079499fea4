/*
 * Declares a call that marks the banner as shown and a boolean query about it.
 */
package com.torletor.platform.cart.datasrouce

interface SbpBannerRepository {
    fun setSbpBannerShown()

    fun isSbpBannerShow(): Boolean
}
