/*
 * Models the two outcomes of an address change, each tagged with the source and order id that
 * AddressChangeDataSource.consumeFor matches on.
 */
package com.torletor.platform.orderhistory.datasource

sealed interface AddressChangeResult {
    val source: AddressChangeSource
    val orderId: String

    data class Success(
        override val source: AddressChangeSource,
        override val orderId: String,
        val requestCode: String?,
    ) : AddressChangeResult

    /**
     * The failure is carried only as an IllegalStateException, not as any Throwable.
     */
    data class Error(
        override val source: AddressChangeSource,
        override val orderId: String,
        val throwable: IllegalStateException,
    ) : AddressChangeResult
}
