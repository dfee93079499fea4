package com.torletor.platform.goods.customquantity

import com.torletor.platform.goods.di.DaggerGoodsComponent.CQM_ComponentImpl

/**
 * Declares a factory that returns the generated CQM_ComponentImpl.
 */
interface CustomQuantityComponent {

    interface Factory {
        fun create(): CQM_ComponentImpl
    }
}
