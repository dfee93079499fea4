/*
 * Bundles what the payment-methods code takes from outside into one immutable value: the checkout
 * and card-binding repositories, the selector services for capabilities, texts, branding,
 * receiving method and analytics, and the store of payment methods.
 */
package com.torletor.kmp.cart.common.payment.mvi

import com.torletor.kmp.cart.common.payment.repository.PaymentMethodsCatalogAccess
import com.torletor.kmp.cart.domain.CartRequestContext
import com.torletor.kmp.cart.domain.repository.CheckoutPaymentRepository
import com.torletor.kmp.cart.domain.repository.PaymentBindingAddRepository
import com.torletor.kmp.cart.domain.repository.PaymentBindingTaldavelRepository
import com.torletor.kmp.root.services.OwnerPaymentMethodsStore
import com.torletor.kmp.root.services.SelectorAnalyticsContext
import com.torletor.kmp.root.services.SelectorBindingText
import com.torletor.kmp.root.services.SelectorBrand
import com.torletor.kmp.root.services.SelectorCapabilities
import com.torletor.kmp.root.services.SelectorErrorTexts
import com.torletor.kmp.root.services.SelectorReceivingMethod
import com.torletor.kmp.root.services.SelectorSbpBanner

/**
 * Two members are functions, not values. sdkFailureMessage is a suspend lambda, so it can only be
 * read inside a coroutine and runs again on each call. newRequestContext yields a
 * CartRequestContext per call instead of holding one. catalog is the only optional member and
 * defaults to null, so callers must handle its absence.
 */
data class PaymentMethodsDependencies(
    val checkout: CheckoutPaymentRepository,
    val bindingAdd: PaymentBindingAddRepository,
    val bindingTaldavel: PaymentBindingTaldavelRepository,
    val capabilities: SelectorCapabilities,
    val methods: OwnerPaymentMethodsStore,
    val sbpBanner: SelectorSbpBanner,
    val bindingText: SelectorBindingText,
    val sdkFailureMessage: suspend () -> String,
    val errorTexts: SelectorErrorTexts,
    val newRequestContext: () -> CartRequestContext,
    val analyticsContext: SelectorAnalyticsContext,
    val receivingMethod: SelectorReceivingMethod,
    val brand: SelectorBrand,
    val catalog: PaymentMethodsCatalogAccess? = null,
)
