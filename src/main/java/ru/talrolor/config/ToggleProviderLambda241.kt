/*
 * Returns one of two unrelated values depending on classId. For 0 it reads the
 * "exp_startpage_colored_cnc" feature value from a ToggleProvider and wraps it in a Toggle. For
 * any other value it rebuilds ConfirmPaymentArguments from the Parcelable stored under "ARGUMENTS"
 * in a ConfirmPaymentFragment's arguments. Target's runtime type must match the chosen branch, or
 * the cast throws ClassCastException.
 */
package ru.talrolor.config

import android.os.Parcelable
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArgumentsParcelable
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentFragment
import ru.talrolor.config.model.Toggle

/** Lambda#241 */
class ToggleProviderLambda241(private val target: Any, private val classId: Int) : Function0<Any?> {
    // classId selects which of the merged lambda bodies runs
    override fun invoke(): Any? {
        // Any classId other than 0 takes the payment-arguments branch, including 1, 7 or -1.
        return when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                // The same key string is read here and passed as the Toggle's first argument, so
                // editing one without the other makes the Toggle name a key that was not read.
                val values = ExpValues.map(provider.getFeatureValue("exp_startpage_colored_cnc"))
                Toggle(
                    "exp_startpage_colored_cnc",
                    values,
                    "Подсветка плиток самовывоза оранжевым градиентом на разводящей. \"default/control\" - текущий дизайн, \"test\" - оранжевый градиент (не влияет на дизайн с включённым exp_startpage_redesign_missions)",
                    ExpValues.list(),
                    values.isEnabled,
                )
            }
            else -> {
                // requireArguments throws IllegalStateException when the fragment has no arguments
                // bundle, so only a bundle without an "ARGUMENTS" entry reaches the null check
                // below.
                val parcelable = (target as ConfirmPaymentFragment).requireArguments().getParcelable<Parcelable>("ARGUMENTS")
                val arguments: ConfirmPaymentArguments
                if (parcelable != null) {
                    val argumentsParcelable = parcelable as ConfirmPaymentArgumentsParcelable
                    // The fields are passed by position, so their order must follow the
                    // ConfirmPaymentArguments constructor. The cast above throws
                    // ClassCastException if the stored Parcelable is of another type.
                    arguments = ConfirmPaymentArguments(
                        argumentsParcelable.numReceiptItems,
                        argumentsParcelable.amount,
                        argumentsParcelable.nameSub,
                        argumentsParcelable.tkAddress,
                        argumentsParcelable.timeToConfirm,
                        argumentsParcelable.receivedTimeMillis,
                        argumentsParcelable.transactionId,
                        argumentsParcelable.notificationId,
                    )
                } else {
                    throw IllegalArgumentException("Arguments must be set")
                }
                arguments
            }
        }
    }
}
