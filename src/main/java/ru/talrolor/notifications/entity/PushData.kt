package ru.talrolor.notifications.entity

import com.torletor.platform.entity.NotificationsDto
import java.math.BigDecimal
import kotlinx.serialization.Serializable
import org.openapitools.client.infrastructure.BigDecimalAdapter

/**
 * Класс, описывающий запрос на пуш
 *
 * @property body тело пуша
 * @property title заголовок пуша
 * @property action действие
 * @property receivedTimeMillis - время получения пуша
 * @property userId - id пользователя, которому приходят нотификации
 * @property orderId Order id
 */
@Serializable
data class PushData(
    val body: String,
    val title: String,
    val action: String,
    val value: String,
    val campaignId: String,
    val imageUrl: String,
    val pushType: String,
    val source: String,
    val clientType: String,
    val pushPromoId: String,
    val pushLink: String,
    val sms: String,
    val push: String,
    val admin: String,
    val pushCouponCode: String,
    val pushClass: String,
    val buttonLink: String,
    val buttonName: String,
    val pushCampaign: String,
    val pushId: String,
    val type: NotificationsDto.PushType,
    val lentaPayData: PushLentaPayData?,  // Lentapay specific data
    val handlerSource: NotificationsDto.HandlerSource?,
    val notificationId: Int,
    val receivedTimeMillis: Long,
    val userId: String,
    val category: String,
    val renderType: String = "",
    val orderState: String = "",
    val paySum: String = "",
    val orderId: String = "",
    val galvenorUniqueKey: String = "",
) {

    @Serializable
    data class PushLentaPayData(
        val text: String?,
        val transactionId: String?,
        val tkAddress: String?,
        @Serializable(with = BigDecimalAdapter::class)
        val amount: BigDecimal?,
        val nameSub: String?,
        val numReceiptItems: Int?,
        val timeToConfirm: Long?,
        val idSub: String?,
        val bankPayload: String?
    )
}
