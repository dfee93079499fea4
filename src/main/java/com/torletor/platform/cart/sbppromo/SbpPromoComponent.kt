/*
 * Dagger subcomponent for the promo screen, whose factory returns the generated implementation
 * type directly.
 */
package com.torletor.platform.cart.sbppromo

import com.torletor.platform.cart.di.DaggerCartComponent.SbpPromoSubComponentImpl
import dagger.Subcomponent

@Subcomponent
interface SbpPromoComponent {

    @Subcomponent.Factory
    interface Factory {
        fun create(): SbpPromoSubComponentImpl
    }
}
