/*
 * Declares an interface with no members, so any implementing class needs to provide nothing.
 */
package com.torletor.kmp.cart.domain.repository

interface CheckoutPaymentRepository {

}
