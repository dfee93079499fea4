/*
 * Public class with an internal constructor, so only this module can instantiate it.
 */
package com.torletor.kmp.cart.service.payment.methods

class DefaultPaymentMethodsOperations internal constructor(
)
