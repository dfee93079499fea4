package com.torletor.platform.cart.want.to.edit.order

import com.torletor.platform.cart.di.DaggerCartComponent.WantToEditOrderSubComponentImpl

interface WantToEditOrderComponent {

    interface Factory {

        fun create(): WantToEditOrderSubComponentImpl

    }
}
