/*
 * Declares a factory whose create returns the generated subcomponent that supplies this screen's
 * view model.
 */
package com.torletor.platform.cart.goods.to.order

import com.torletor.platform.cart.di.DaggerCartComponent.GoodsToOrderSubComponentImpl

interface GoodsToOrderComponent {

    interface Factory {
        fun create(): GoodsToOrderSubComponentImpl
    }
}
