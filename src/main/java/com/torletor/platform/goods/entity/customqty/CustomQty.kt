/*
 * Pairs a goods id with a chosen integer quantity.
 */
package com.torletor.platform.goods.entity.customqty

data class CustomQty(val goodsId: String, val qty: Int)
