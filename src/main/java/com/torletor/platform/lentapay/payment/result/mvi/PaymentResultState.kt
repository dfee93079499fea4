/*
 * Carries no fields, so the store's state holds no data.
 */
package com.torletor.platform.lentapay.payment.result.mvi

class PaymentResultState
