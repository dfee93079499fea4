/*
 * Nests a subcomponent factory interface extending OrderStatusComponent.Factory beside an empty
 * interactor module class.
 */
package com.torletor.platform.orderstatus.di

import com.torletor.platform.orderstatus.api.OrderStatusComponent

class OrderStatusModule {

    interface OrderStatusSubComponent {
        interface Factory : OrderStatusComponent.Factory
    }

    class OrderStatusInteractorModule
}
