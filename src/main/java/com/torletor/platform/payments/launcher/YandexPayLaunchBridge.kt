package com.torletor.platform.payments.launcher

import com.torletor.platform.payments.repository.YandexPaymentsResultCallback
import com.yandex.pay.YPayContractParams

/**
 * Shared holder for the Yandex Pay launch action, the payment result callback
 * and the metadata of a pending payment result.
 */
class YandexPayLaunchBridge {

    data class ResultMetadata(
        val orderId: String?,
        val receiveMethod: String?,
        val cartId: String?,
        val buyerId: String?
    )

    /**
     * Volatile makes each write visible across threads at once, but the three fields are set and
     * read independently, never as one unit.
     */
    @Volatile
    var launcher: ((YPayContractParams) -> Unit)? = null

    @Volatile
    var resultCallback: YandexPaymentsResultCallback? = null

    @Volatile
    var pendingResultMetadata: ResultMetadata? = null
}
