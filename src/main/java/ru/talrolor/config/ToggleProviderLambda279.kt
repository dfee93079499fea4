package ru.talrolor.config

import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesFragment
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesViewModelFactory
import ru.talrolor.config.model.Toggle

/**
 * Класс-обработчик для значения фича тоглов.
 *
 * При classId == 0 owner — ToggleProvider, иначе — LentaPayPaymentTypesFragment,
 * для которого создаётся фабрика ViewModel.
 */
@Suppress("MayBeConstant")
class ToggleProviderLambda279(
    val owner: Any,
    val classId: Int
): (() -> Any?) {
    override operator fun invoke(): Any? {
         return when (classId) {
            0 -> {
                val featureValue = (owner as ToggleProvider).getFeatureValue("button_game_startpage")
                // Matching ignores case, so "Test" selects an entry whose value is "test". A value
                // that matches no entry falls back to ButtonValues.OFF instead of failing.
                val value = ButtonValues.entries
                    .firstOrNull { entry -> entry.value.equals(featureValue, ignoreCase = true) }
                    ?: ButtonValues.OFF
                Toggle(
                    key = "button_game_startpage",
                    value = value,
                    description = "Отвечает за то будет ли показана кнопка игры на разводящей странице",
                    availableValues = ButtonValues.list(),
                    enabled = value.value == "test"
                )
            }
            else -> {
                // Both fragment properties are read at call time, so they must already be set when
                // invoke runs.
                val fragment = owner as LentaPayPaymentTypesFragment
                LentaPayPaymentTypesViewModelFactory(fragment.viewModelFactory, fragment.fragmentArguments)
            }
        }

    }
}
