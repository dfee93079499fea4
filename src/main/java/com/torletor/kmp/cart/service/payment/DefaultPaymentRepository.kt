/*
 * Declares one class implementing the checkout payment, payment binding add and
 * PaymentBindingTaldavelRepository interfaces, built with no constructor arguments.
 */
package com.torletor.kmp.cart.service.payment

import com.torletor.kmp.cart.domain.repository.CheckoutPaymentRepository
import com.torletor.kmp.cart.domain.repository.PaymentBindingAddRepository
import com.torletor.kmp.cart.domain.repository.PaymentBindingTaldavelRepository

class DefaultPaymentRepository(
) : CheckoutPaymentRepository, PaymentBindingAddRepository, PaymentBindingTaldavelRepository
