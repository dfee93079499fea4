package com.torletor.kmp.root.services

import com.torletor.kmp.cart.common.payment.mvi.PaymentMethodsSelectorHost
import com.torletor.kmp.cart.service.payment.methods.DefaultPaymentMethodsDataOwner
import com.torletor.kmp.cart.service.payment.methods.PaymentMethodsRequestOrigin
import com.torletor.kmp.network.NetworkRequestIdentity

import kotlinx.coroutines.withContext

// Loads the host's SDK failure text inside a request context bound to the owner's current identity.
class SelectorFailureText(private val host: PaymentMethodsSelectorHost, private val owner: DefaultPaymentMethodsDataOwner) { suspend operator fun invoke(): String = owner.currentIdentity().let { identity -> withContext(context = PaymentMethodsRequestOrigin(PaymentMethodsRequestOrigin.Key) + NetworkRequestIdentity({ owner.currentIdentity() == identity }, null)) { selectorScoped { host.sdkFailureText()?.toString().orEmpty() } } } }
