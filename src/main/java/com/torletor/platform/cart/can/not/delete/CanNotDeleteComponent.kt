/*
 * Declares a factory whose create call returns CanNotDeleteSubComponentImpl, nested in
 * DaggerCartComponent.
 */
package com.torletor.platform.cart.can.not.delete

import com.torletor.platform.cart.di.DaggerCartComponent.CanNotDeleteSubComponentImpl

interface CanNotDeleteComponent {

    interface Factory {

        fun create(): CanNotDeleteSubComponentImpl

    }
}
