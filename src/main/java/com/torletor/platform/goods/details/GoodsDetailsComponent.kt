/*
 * Declares the factory that builds the goods-details subcomponent from GoodsDetailsArguments and
 * returns the concrete GoodsDetailsSubComponentImpl type.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.di.DaggerGoodsComponent

interface GoodsDetailsComponent {
    interface Factory {
        fun create(arguments: GoodsDetailsArguments): DaggerGoodsComponent.GoodsDetailsSubComponentImpl
    }
}
