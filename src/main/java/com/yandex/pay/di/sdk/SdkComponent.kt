/*
 * Gives SDK-wide access to a provider of the payment session facade.
 */
package com.yandex.pay.di.sdk

import com.yandex.pay.data.session.PaymentSessionFacade
import javax.inject.Provider

internal interface SdkComponent {
    fun providePaymentSessionProvider(): Provider<PaymentSessionFacade>
}
