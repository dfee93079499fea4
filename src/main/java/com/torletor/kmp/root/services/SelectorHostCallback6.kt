/*
 * Fills the SelectorBindingText slot of the dependencies; it keeps the host as a property but does
 * not store owner.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.cart.common.payment.mvi.PaymentMethodsSelectorHost
import com.torletor.kmp.cart.service.payment.methods.DefaultPaymentMethodsDataOwner

class SelectorHostCallback6(private val host: PaymentMethodsSelectorHost, owner: DefaultPaymentMethodsDataOwner) : SelectorBindingText
