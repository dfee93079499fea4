/*
 * With classId 0, returns the open_telemetry toggle; with any other classId, rebuilds domain
 * WebPaymentArguments from the parcelable stored in a WebPaymentFragment's arguments. target must
 * match the branch, a ToggleProvider or a WebPaymentFragment, or the cast throws.
 */
package ru.talrolor.config

import com.torletor.platform.cart.webpayment.WebPaymentArguments
import com.torletor.platform.cart.webpayment.WebPaymentArgumentsParcelable
import com.torletor.platform.cart.webpayment.WebPaymentFragment
import com.torletor.platform.orderstatus.toDomain
import ru.talrolor.config.model.Toggle

class OpenTelemetryOrWebPaymentArgumentsLambda(
    val target: Any,
    val classId: Int
) : () -> Any {

    override fun invoke(): Any = when (classId) {
        0 -> {
            val provider = target as ToggleProvider
            // getFeatureValue is called with false as the second argument, and the returned
            // Boolean serves as both value and enabled.
            val featureValue = provider.getFeatureValue("open_telemetry", false)
            Toggle(
                key = "open_telemetry",
                value = featureValue,
                description = "Включает отправку логов в open telemetry",
                enabled = featureValue
            )
        }

        else -> {
            (target as WebPaymentFragment)
                .requireArguments()
                .getParcelable<WebPaymentArgumentsParcelable>("ARGUMENTS")
                ?.let { parcel ->
                    WebPaymentArguments(
                        title = parcel.title,
                        url = parcel.url,
                        isNeedLoadContent = parcel.isNeedLoadContent,
                        successUrl = parcel.successUrl,
                        failUrl = parcel.failUrl,
                        orderId = parcel.orderId,
                        orderStatusCode = parcel.orderStatusCode,
                        newCardFlow = parcel.newCardFlow,
                        analyticSource = parcel.analyticSource,
                        fromDelivery = parcel.fromDelivery?.toDomain(),
                        source = parcel.source
                    )
                }
                ?: error("Arguments must be set")
        }
    }
}
