/*
 * Fetches orders awaiting a rating from the feedback API and sends ratings back, turning the
 * generated network models into the app's OrderItemForRate and OrderRate types. Each request goes
 * through networkCall with the shared logger and ApiOptions("CL"). Some methods unwrap the
 * NetworkResult into a fallback (an empty list or null), while others return what networkCall
 * returns. The three ask methods parse dates with one shared formatter field.
 */
package com.torletor.platform.rate.repository

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import androidx.core.graphics.drawable.toBitmapOrNull
import coil.Coil
import coil.request.ImageRequest
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.entity.evaluate.DATE_FORMAT_SHORT
import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.rate.api.RateNetInterface
import com.torletor.platform.rate.api.data.entity.FeedbackOption
import com.torletor.platform.rate.api.data.entity.OrderRate
import com.torletor.platform.rate.api.repository.RateRepository
import org.openapitools.client.apis.FeedbackApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.SendFeedbackRequest
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The injected context is used only by imageToBase64, which passes it to Coil's image loader and
 * request builder.
 */
class RateRepositoryImpl(private val netInterface: RateNetInterface,
                         private val feedbackApi: FeedbackApi,
                         private val logger: LentaLogger,
                         private val context: Context
) : RateRepository {
    /**
     * Built once per repository from DATE_FORMAT and the device's default locale. It is shared by
     * getOrderForRate, getOrderForRateNew and getOrderForRateWithResult to parse each response's
     * date.
     */
    private val formatter = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())

    /**
     * Success yields the mapped list and Error yields an empty list, so callers see the same
     * result for a failed request and for no orders. A null list in the response also maps to an
     * empty list.
     */
    override suspend fun getFeedbackOrdersList(): List<OrderItemForRate> = when (val result = networkCall(
        apiCall = { feedbackApi.feedbackOrderList(ApiOptions("CL")) },
        convert = {
            it.list?.map { orderItem ->
                OrderItemForRate(
                    orderId = orderItem.id,
                    goodsPictures = orderItem.orderItemList?.map { it.imageSmallUrl ?: "" } ?: emptyList(),
                    deliveryDate = try {
                        // A missing deliveryDate is parsed as an empty string. If parsing throws
                        // for that or any other reason, the catch below substitutes the current
                        // time.
                        DATE_FORMAT_SHORT.parse(orderItem.deliveryDate ?: "")
                    } catch (e: Throwable) {
                        Date()
                    },
                    goodsCount = orderItem.goodsCount?.toInt() ?: 0,
                    paySum = orderItem.paySum?.let { BigDecimal.valueOf(it.toDouble()) }
                        ?: BigDecimal.ZERO,
                    stateCode = orderItem.state?.code?.let {
                        // A missing state or code leaves stateCode null. Otherwise the server
                        // string is looked up through OrderStateCode.byServerValue.
                        OrderStateCode.byServerValue(it)
                    },
                    tipsSentToPicker = orderItem.tipsSentToPicker == true,
                    tipsSentToCourier = orderItem.tipsSentToCourier == true,
                    pickerPhone = orderItem.pickerPhone,
                    pickerName = orderItem.pickerName,
                    courierPhone = orderItem.courierPhone,
                    courierName = orderItem.courierName,
                    deliveryType = orderItem.deliveryType?.name
                )
            } ?: emptyList()
        },
        logger = logger
    )) {
        is NetworkResult.Success -> result.data
        is NetworkResult.Error -> emptyList()
    }

    /**
     * The request and mapping match getOrderForRateNew, but the NetworkResult is returned as is
     * and the caller must handle Error. The price goes through its string form into BigDecimal. A
     * null option id becomes an empty string.
     */
    override suspend fun getOrderForRate() = networkCall(
        apiCall = { feedbackApi.feedbackAsk(ApiOptions("CL")) },
        convert = {
            OrderRate(
                id = it.purchaseId,
                goodsPictures = it.images ?: emptyList(),
                date = formatter.parse(it.date) ?: Date(),
                price = it.price.toString().toBigDecimal(),
                type = it.type.value,
                goodsCount = it.count,
                feedbackOptions = it.options.map { option ->
                    FeedbackOption(option.id?.toString().orEmpty(),
                        option.title ?: "",
                        option.icons
                    )
                },
                locationFormat = it.locationFormat
            )
        },
        logger = logger
    )

    /**
     * Same call and mapping as getOrderForRate, except Error collapses to null. Callers cannot
     * tell a failed request from any other null result.
     */
    override suspend fun getOrderForRateNew(): OrderRate? {
        return when (val result = networkCall(
            apiCall = { feedbackApi.feedbackAsk(ApiOptions("CL")) },
            convert = {
                OrderRate(
                    id = it.purchaseId,
                    goodsPictures = it.images ?: emptyList(),
                    date = formatter.parse(it.date) ?: Date(),
                    price = it.price.toString().toBigDecimal(),
                    type = it.type.value,
                    goodsCount = it.count,
                    feedbackOptions = it.options.map { option ->
                        FeedbackOption(
                            id = option.id?.toString().orEmpty(),
                            title = option.title ?: "",
                            icons = option.icons
                        )
                    },
                    locationFormat = it.locationFormat
                )
            },
            logger = logger
        )) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> null
        }
    }

    /**
     * type is compared case-insensitively with each PurchaseTypeFeedbackAskList entry's value and
     * name. For example, a type equal to an entry's name in lowercase still matches. If nothing
     * matches, error() throws inside apiCall before any request is sent. uniqueIds is deduplicated
     * first, and one null entry can remain.
     */
    override suspend fun getOrderForRateWithResult(type: String, uniqueIds: List<String?>) = networkCall(
        apiCall = {
            val purchaseType = FeedbackApi.PurchaseTypeFeedbackAskList.values().let { enumValues ->
                enumValues.firstOrNull { it.value.equals(type, ignoreCase = true) || it.name.equals(type, ignoreCase = true) }
            } ?: error("Unknown purchaseType: $type")
            feedbackApi.feedbackAskList(uniqueIds.distinct(), purchaseType, ApiOptions("CL"))
        },
        convert = { response ->
            response.items?.map {
                // Each item is mapped exactly as in getOrderForRate. A missing items list becomes
                // an empty list.
                OrderRate(
                    id = it.purchaseId,
                    goodsPictures = it.images ?: emptyList(),
                    date = formatter.parse(it.date) ?: Date(),
                    price = it.price.toString().toBigDecimal(),
                    type = it.type.value,
                    goodsCount = it.count,
                    feedbackOptions = it.options.map { option ->
                        FeedbackOption(
                            id = option.id?.toString().orEmpty(),
                            title = option.title ?: "",
                            icons = option.icons
                        )
                    },
                    locationFormat = it.locationFormat
                )
            } ?: emptyList()
        },
        logger = logger
    )


    /**
     * Loads the image behind data through Coil, turns the drawable into a bitmap, compresses it as
     * JPEG at quality 80 and Base64-encodes the bytes. Base64.DEFAULT inserts line breaks into
     * long output. If the drawable or bitmap is missing, or any exception is thrown (which is
     * logged), the result is an empty string.
     */
    private suspend fun imageToBase64(data: Uri?): String {
        return try {
            Coil.imageLoader(context).execute(ImageRequest.Builder(context).data(data).build()).
            drawable?.toBitmapOrNull()?.let { bitmap ->
                ByteArrayOutputStream().use { byteArrayOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                    val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
                    val encoded: String = Base64.encodeToString(byteArray, Base64.DEFAULT)
                    encoded
                }
            } ?: ""
        } catch (e: Exception) {
            logger.logError(e)
            ""
        }
    }

    /**
     * Sends a final rating (draft = false) with no selected options and an empty comment.
     * attachedImages maps an empty list, so imageToBase64 is never called from here. Each entry
     * would be a JPEG data-URI string. The response is converted to Unit and the NetworkResult is
     * dropped, so the caller gets no success or error signal.
     */
    override suspend fun rateOrderAgw(orderId: String, rating: Int) {
        networkCall(
            apiCall = {
                feedbackApi.feedbackSend(
                    sendFeedbackRequest = SendFeedbackRequest(
                        purchaseId = orderId,
                        rating = rating,
                        selectedOptions = emptyList(),
                        comment = "",
                        attachedImages = emptyList<Uri>().map { "data:image/jpeg;base64,${imageToBase64(it)}" },
                        draft = false
                    ),
                    ApiOptions("CL")
                )
            },
            convert = {
                Unit
            },
            logger = logger
        )
    }

    private companion object {
        /**
         * The expected date pattern is year-month-day followed by 24-hour time with seconds. A
         * date string that doesn't fit this pattern won't parse with formatter.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }
}
