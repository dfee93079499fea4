package com.torletor.kmp.cart.service.payment.methods

/**
 * Явно выбранный каталог способов оплаты.
 */
sealed class PaymentMethodsCatalogQuery {
    /**
     * Search and Order are plain classes, not objects, so two instances are never equal.
     */
    class Search : PaymentMethodsCatalogQuery()
    class Order : PaymentMethodsCatalogQuery()
}
