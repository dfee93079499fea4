/*
 * Answers payment availability: the SPay SDK is asked through its callback, Sberbank Online by
 * looking up its installed package, and Yandex Pay and SBP through toggles, with Yandex Pay also
 * needing brand cart support.
 */
package com.torletor.platform.payments.repository

import android.content.Context
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.toggle.TogglesRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import taldavel.sdk.sberpaysdk.domain.SberbankOnlineManager
import spay.sdk.SPaySdkApp

class PaymentAvailableRepositoryImpl(
    private val context: Context,
    sberbankOnlineManager: SberbankOnlineManager,
    private val togglesRepository: TogglesRepository,
    private val brandConfigProvider: BrandConfigProvider,
) : PaymentAvailableRepository {

    override suspend fun isReadyForSPaySdk(): Boolean = try {
        // suspendCoroutine turns the SDK's callback into a suspending result.
        suspendCoroutine { cont ->
            SPaySdkApp.getInstance().isReadyForSPaySdk(context) { isReady ->
                cont.resume(isReady)
            }
        }
    } catch (e: Throwable) {
        // Any exception, including one from the SDK call, reports not ready.
        false
    }

    override fun isSberOnlineAvailable(): Boolean = try {
        // Flag 0 asks for no extra package details, so only whether an exception is thrown
        // matters.
        context.packageManager.getPackageInfo("ru.sberbankmobile", 0)
        true
    } catch (e: Throwable) {
        false
    }

    override fun isYandexPayAvailable(): Boolean =
        togglesRepository.expYandexPayAvailable() &&
            brandConfigProvider.cart().supportsYandexPay

    override fun isSbpEnabled(): Boolean = togglesRepository.expSbpEnabled()
}
