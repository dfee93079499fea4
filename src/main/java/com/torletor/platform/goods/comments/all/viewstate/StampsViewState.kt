/*
 * Holds one Int count of stamps applied per item.
 */
package com.torletor.platform.goods.comments.all.viewstate

data class StampsViewState(val appliedStampsPerItem: Int)
