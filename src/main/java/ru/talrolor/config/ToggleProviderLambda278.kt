package ru.talrolor.config

import android.os.Parcelable
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArgumentsParcelable
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesFragment
import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 *
 * При classId == 0 owner — ToggleProvider, иначе — LentaPayPaymentTypesFragment,
 * из аргументов которого собираются LentaPayPaymentTypesArguments.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda278(
    val owner: Any,
    val classId: Int
): (() -> Any?) {
    override operator fun invoke(): Any? {
         // Any classId other than 0 goes to the fragment branch.
         return when (classId) {
            0 -> {
                val toggleProvider = owner as ToggleProvider
                // The description says default and control mean off and test means on. enabled is
                // read from the mapped entry.
                val values = ExpValues.map(toggleProvider.getFeatureValue("exp_subscription_entry_categories"))
                Toggle(
                    key = "exp_subscription_entry_categories",
                    value = values,
                    description = "MI-3707 точка входа в подписку на выборе категорий: default/control — выкл, test — вкл",
                    availableValues = ExpValues.list(),
                    enabled = values.isEnabled
                )
            }
            else -> {
                // requireArguments throws if the fragment has no arguments bundle, and
                // getParcelable returns null when the "ARGUMENTS" key is absent.
                val parcelable = (owner as LentaPayPaymentTypesFragment).requireArguments()
                    .getParcelable<Parcelable>("ARGUMENTS")
                // A missing parcelable does not return null to the caller. It ends in the error
                // call below instead.
                if (parcelable != null) {
                    // A parcelable of any other type under the same key fails here with a
                    // ClassCastException.
                    val argumentsParcelable = parcelable as LentaPayPaymentTypesArgumentsParcelable
                    // The five fields are copied positionally, so this order has to match the
                    // LentaPayPaymentTypesArguments constructor.
                    LentaPayPaymentTypesArguments(
                        argumentsParcelable.startScreen,
                        argumentsParcelable.fromScreen,
                        argumentsParcelable.preselectedTab,
                        argumentsParcelable.pushType,
                        argumentsParcelable.initialPaymentSnackbarType
                    )
                } else {
                    // error throws an IllegalStateException with this message, so this branch
                    // never returns a value.
                    error("Arguments must be set")
                }
            }
        }

    }
}
