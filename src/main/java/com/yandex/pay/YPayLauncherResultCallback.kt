/*
 * Converts the contract's YPayResult into a YandexPayResultData and passes it to the bridge's
 * result callback, using metadata stored on the bridge before the launch. The constructor's target
 * is the owning launcher, which is cast back when each result arrives.
 */
package com.yandex.pay

import androidx.activity.result.ActivityResultCallback
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.torletor.platform.payments.entity.YandexPayResultData
import com.torletor.platform.payments.entity.YandexPaymentsResult

/**
 * Колбек результата сценария Яндекс.Пэя
 */
internal class YPayLauncherResultCallback(
    private val target: Any,
) : ObjectConstructor<Any?>, ActivityResultCallback<YPayResult> {

    override fun construct(): Any? {
        return try {
            UnsafeAllocator.INSTANCE.newInstance(target as Class<*>)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of $target. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
        }
    }

    override fun onActivityResult(result: YPayResult) {
        val launcher = target as YPayLauncher
        val launcherCallback = launcher.paymentProcessCallback
        // The metadata is read and cleared before mapping, so one stored entry serves one result.
        // A later result with no fresh entry delivers nothing.
        val pendingResultMetadata = launcherCallback.binder.bridge.pendingResultMetadata
        launcherCallback.binder.bridge.pendingResultMetadata = null

        val success = result is YPayResult.Success
        val resultData: YandexPaymentsResult = when (result) {
            is YPayResult.Success -> {
                YandexPaymentsResult.Success
            }

            is YPayResult.Cancelled -> {
                YandexPaymentsResult.Cancelled
            }

            is YPayResult.Failure -> {
                YandexPaymentsResult.Failure(result.errorMsg)
            }
        }

        // When no metadata is pending, the mapped result is dropped and the bridge callback is
        // never invoked.
        pendingResultMetadata?.let { metadata ->
            val orderId = if (success) {
                (result as YPayResult.Success).orderId.value
            } else {
                // Only a success carries an order ID from the flow. Cancel and failure fall back
                // to the ID stored in the metadata.
                metadata.orderId
            }

            launcherCallback
                .binder.bridge.resultCallback
                ?.invoke(
                    YandexPayResultData(
                        orderId,
                        resultData,
                        metadata.receiveMethod,
                        metadata.cartId,
                        metadata.buyerId,
                    )
                )
        }
    }

}
