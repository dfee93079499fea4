/*
 * Holds an empty CartInteractorModule class and an interface whose Factory subtypes
 * WantToEditOrderComponent.Factory.
 */
package com.torletor.platform.cart.di.want.to.edit.order

import com.torletor.platform.cart.want.to.edit.order.WantToEditOrderComponent

class WantToEditOrderModule {

    class CartInteractorModule

    interface WantToEditOrderSubComponent {
        interface Factory : WantToEditOrderComponent.Factory
    }

}
