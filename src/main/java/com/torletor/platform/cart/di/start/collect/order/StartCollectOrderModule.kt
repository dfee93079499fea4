/*
 * Nests an empty CartInteractorModule class and a subcomponent interface whose Factory extends
 * StartCollectOrderComponent.Factory.
 */
package com.torletor.platform.cart.di.start.collect.order

import com.torletor.platform.cart.start.collect.order.StartCollectOrderComponent

class StartCollectOrderModule {

    class CartInteractorModule

    interface StartCollectOrderSubComponent {
        interface Factory : StartCollectOrderComponent.Factory
    }

}
