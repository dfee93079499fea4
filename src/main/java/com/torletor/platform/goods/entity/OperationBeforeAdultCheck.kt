/*
 * Closed set of operations tied to an adult check; four variants carry a category or goods id,
 * while two objects carry no data.
 */
package com.torletor.platform.goods.entity

sealed class OperationBeforeAdultCheck {
    data object Nothing : OperationBeforeAdultCheck()
    data object None : OperationBeforeAdultCheck()
    data class OpenSubcategory(val category: Category) : OperationBeforeAdultCheck()
    data class OpenListing(val category: Category) : OperationBeforeAdultCheck()
    data class OpenGoods(val goodsId: String) : OperationBeforeAdultCheck()
    data class AddGoods(val goodsId: String) : OperationBeforeAdultCheck()
}
