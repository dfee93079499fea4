/*
 * Checkout payment repository for the selector, with no members of its own.
 */
package com.torletor.kmp.root.services

import com.torletor.kmp.cart.domain.repository.CheckoutPaymentRepository

class SelectorPaymentRepository : CheckoutPaymentRepository
