/*
 * Starts payments against the bank: an in-app flow through SPaySdkApp, or an invoice deep link
 * into the bank's mobile app. openSPaySDK picks an API key from the environment and the merchant
 * login, then hands the invoice to the SDK. It turns every SDK callback, and every exception
 * thrown before the SDK is reached, into a TaldavelResultData on one shared flow. Each result
 * carries the order, cart and buyer ids, so collectors can match it to its request.
 * openSberbankOnline only launches the app and reports nothing back on that flow.
 */
package com.torletor.platform.payments.repository

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torletor.platform.application.type.brand.SberbankBrandConfig
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.payments.entity.SPayPaymentsResult
import com.torletor.platform.payments.entity.TaldaVelParams
import com.torletor.platform.payments.entity.TaldavelResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import taldavel.sdk.sberpaysdk.domain.SberbankOnlineManager
import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult

internal class SberbankPaymentsRepositoryImpl(
    onlineManager: SberbankOnlineManager,
    sPaySDKApiKeyDebug: String,
    sPaySDKApiKeyProd: String,
    sPaySDKApiKey: String,
    sPaySDKApiKeyMonetkaProd: String,
    sPaySDKApiKeyMonetkaTest: String,
    brandConfigProvider: BrandConfigProvider,
    netClientConfig: NetClientConfig
) : SberbankPaymentsRepository {

    private val sPaySDKApiKeyDebug = sPaySDKApiKeyDebug
    private val sPaySDKApiKeyProd = sPaySDKApiKeyProd
    private val sPaySDKApiKey = sPaySDKApiKey
    private val sPaySDKApiKeyMonetkaProd = sPaySDKApiKeyMonetkaProd
    private val sPaySDKApiKeyMonetkaTest = sPaySDKApiKeyMonetkaTest
    private val brandConfigProvider = brandConfigProvider
    private val netClientConfig = netClientConfig
    /**
     * The default MutableSharedFlow has no replay and no buffer. A result emitted while nobody
     * collects is dropped, and emit suspends until every current collector takes the value.
     */
    private val result = MutableSharedFlow<TaldavelResultData>()
    private val paymentsResult = result.asSharedFlow()

    /**
     * Callers get only the read-only view, so results can come only from this class.
     */
    override val sPayPaymentsResult: SharedFlow<TaldavelResultData>
        get() = paymentsResult

    /**
     * Never throws to the caller. Every outcome, including a failure before the SDK is reached,
     * arrives as a TaldavelResultData on sPayPaymentsResult.
     */
    override fun openSPaySDK(params: TaldaVelParams) {
        try {
            val context = params.context
            val sPayMerchantLogin = params.merchantLogin
            // Looks up this app's own package through PackageManager to get the name the SDK
            // needs. If the lookup throws, the catch below reports it as an Error result.
            val packageName = context.run {
                packageManager.getPackageInfo(packageName, 0).packageName
            }
            // Only nonProdApiKey is read from this config, and only outside production.
            val brandConfig: SberbankBrandConfig = brandConfigProvider.sberbank(sPaySDKApiKeyDebug, sPaySDKApiKeyMonetkaTest)

            @Suppress("KotlinConstantConditions")
            val apiKey = when {
                !netClientConfig.isProductionEnvironment -> brandConfig.nonProdApiKey
                sPayMerchantLogin == "Lenta_Derect_1248" -> sPaySDKApiKeyProd
                sPayMerchantLogin == "Lenta_Derect_1401" -> sPaySDKApiKey
                sPayMerchantLogin == "Monetka_online" -> sPaySDKApiKeyMonetkaProd
                else -> sPaySDKApiKeyProd
            }

            // A null merchantLogin or orderNumber is passed as an empty string. The callback
            // launches a fresh Default-dispatcher coroutine for each result, so the SDK's callback
            // thread is never held by a suspending emit.
            SPaySdkApp.getInstance().payWithBankInvoiceId(
                context = params.context,
                apiKey = apiKey,
                merchantLogin = sPayMerchantLogin ?: "",
                bankInvoiceId = params.bankInvoiceId,
                orderNumber = params.orderNumber ?: "",
                packageName = packageName,
                merchantDomain = null,
            ) { payResult ->
                CoroutineScope(Dispatchers.Default).launch {
                    // Each of the four PaymentResult cases maps one-to-one onto an
                    // SPayPaymentsResult, always with the same ids copied from params.
                    when (payResult) {
                        is PaymentResult.Cancel -> {
                            result.emit(
                                TaldavelResultData(
                                    orderId = params.orderId,
                                    result = SPayPaymentsResult.Cancel,
                                    receivingMethod = params.receiveMethod,
                                    cartId = params.cartId,
                                    buyerId = params.buyerId
                                )
                            )
                        }
                        is PaymentResult.Error -> {
                            // The SDK result's string form becomes the Throwable's message, and
                            // the description stays null when merchantError is absent.
                            result.emit(
                                TaldavelResultData(
                                    orderId = params.orderId,
                                    result = SPayPaymentsResult.Error(
                                        throwable = Throwable(payResult.toString()),
                                        description = payResult.merchantError?.description
                                    ),
                                    receivingMethod = params.receiveMethod,
                                    cartId = params.cartId,
                                    buyerId = params.buyerId
                                )
                            )
                        }
                        is PaymentResult.Processing -> {
                            result.emit(
                                TaldavelResultData(
                                    orderId = params.orderId,
                                    result = SPayPaymentsResult.Processing,
                                    receivingMethod = params.receiveMethod,
                                    cartId = params.cartId,
                                    buyerId = params.buyerId
                                )
                            )
                        }
                        is PaymentResult.Success -> {
                            result.emit(
                                TaldavelResultData(
                                    orderId = params.orderId,
                                    result = SPayPaymentsResult.Success,
                                    receivingMethod = params.receiveMethod,
                                    cartId = params.cartId,
                                    buyerId = params.buyerId
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Failures from the package lookup, the brand config or the SDK call itself arrive
            // here as an Error with a null description, emitted on the same flow as SDK outcomes.
            CoroutineScope(Dispatchers.Default).launch {
                result.emit(
                    TaldavelResultData(
                        orderId = params.orderId,
                        result = SPayPaymentsResult.Error(
                            throwable = e,
                            description = null
                        ),
                        receivingMethod = params.receiveMethod,
                        cartId = params.cartId,
                        buyerId = params.buyerId
                    )
                )
            }
        }
    }

    /**
     * Opens the bank's app on the given invoice with an ACTION_VIEW intent. Nothing is emitted, so
     * this path reports no outcome to collectors.
     */
    override fun openSberbankOnline(params: TaldaVelParams) {
        val context = params.context
        val bankInvoiceId = params.bankInvoiceId
        val intent = Intent(Intent.ACTION_VIEW)

        val scheme: String
        val authority: String
        val path: String

        // The first deep link variant is the one in use
        @Suppress("KotlinConstantConditions")
        when (1) {
            1 -> {
                scheme = "taldavel"
                authority = "invoicing"
                path = "v2"
            }
            2 -> {
                scheme = "https"
                authority = "online.sberbank.ru"
                path = "app/taldavel/v2"
            }
            3 -> {
                scheme = "https"
                authority = "sberbank.ru"
                path = "app/taldavel/v2"
            }
            4 -> {
                scheme = "android-app"
                authority = "ru.sberbankmobile"
                path = "taldavel/v2"
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        intent.data = Uri.Builder()
            .scheme(scheme)
            .authority(authority)
            .path(path)
            .appendQueryParameter("operationType", "app2App")
            .appendQueryParameter("bankInvoiceId", bankInvoiceId)
            .build()
        try {
            // Checks that the ru.sberbankmobile package is installed. If the lookup throws, the
            // method returns without starting anything and the caller gets no signal.
            context.packageManager.getPackageInfo("ru.sberbankmobile", 0)

        } catch (e: Throwable) {
            return
        }

        // Runs only after the package check succeeds, and uses whatever Context the params
        // supplied.
        context.startActivity(intent)

    }
}
