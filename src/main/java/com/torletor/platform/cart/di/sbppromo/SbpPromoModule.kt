/*
 * Holds a memberless nested class and a Factory interface extending SbpPromoComponent.Factory.
 */
package com.torletor.platform.cart.di.sbppromo

import com.torletor.platform.cart.sbppromo.SbpPromoComponent

class SbpPromoModule {

    class SbpPromoInteractorModule

    interface SbpPromoSubComponent {
        interface Factory : SbpPromoComponent.Factory
    }
}
