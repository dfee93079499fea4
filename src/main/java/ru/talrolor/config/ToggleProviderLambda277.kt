package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesFragment
import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 *
 * При classId == 0 owner — ToggleProvider, иначе — LentaPayPaymentTypesFragment,
 * для которого возвращается фабрика компонента типов оплаты.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda277(
    val owner: Any,
    val classId: Int
): (() -> Any?) {
    override operator fun invoke(): Any? {
         // Only classId 0 is checked explicitly, so every other id, including negative ones, goes
         // to the fragment branch.
         return when (classId) {
            0 -> {
                // A mismatched owner for the chosen id fails here with a ClassCastException.
                val toggleProvider = owner as ToggleProvider
                Toggle(
                    key = "ui_catalog_mini",
                    value = toggleProvider.getFeatureValue("ui_catalog_mini"),
                    description = "Конфиг ячеек showType=mini в каталоге",
                    enabled = true
                )
            }
            else -> {
                // requireContext throws if the fragment is not attached, so this branch works only
                // while the fragment is attached. The cast to Application assumes the
                // applicationContext is the app's Application object.
                val applicationContext = (owner as LentaPayPaymentTypesFragment).requireContext().applicationContext
                (applicationContext as Application).getComponent(LentaPayApi::class.java)
                    .lentaPayPaymentTypesComponentFactory
            }
        }

    }
}
