/*
 * Declares a factory whose create call returns an OrderGoodsSubComponentImpl from
 * DaggerCartComponent.
 */
package com.torletor.platform.cart.ordergoods

import com.torletor.platform.cart.di.DaggerCartComponent.OrderGoodsSubComponentImpl

interface OrderGoodsComponent {

    interface Factory {

        fun create(): OrderGoodsSubComponentImpl

    }
}
