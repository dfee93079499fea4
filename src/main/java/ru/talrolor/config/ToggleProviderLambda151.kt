/*
 * Chooses by classId between two callbacks. Id 0 builds the Toggle for highlighting an empty
 * promo-code field. Every other id sends a back-navigation effect to the choose-bank dialog's
 * effect consumer.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.choosebank.dialog.mvi.ChooseBankDialogEffect
import ru.talrolor.config.model.Toggle

/**
 * classId 0 — тоггл «Подсветка пустого поля промокода на корзине», иначе — эффект возврата назад.
 */
public class ToggleProviderLambda151(private val target: Any, private val classId: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                // Значение ищется без учёта регистра, при отсутствии — DEFAULT
                val values = ExpABValues.entries.firstOrNull {
                    // firstOrNull stops at the first match, so getFeatureValue runs once for each
                    // entry compared, up to the number of ExpABValues entries. A stored value that
                    // differs only in letter case still matches its entry.
                    it.value.equals(provider.getFeatureValue("exp_highlight_promocode_cart"), ignoreCase = true)
                } ?: ExpABValues.DEFAULT
                // This toggle uses ExpABValues instead of ExpValues, so availableValues and
                // isEnabled come from that enum.
                Toggle(key = "exp_highlight_promocode_cart",
                    value = values,
                    description = "Подсветка пустого поля промокода на корзине: default/control — без изменений, test_A — яркая подложка, test_B — выравнивание по центру",
                    availableValues = ExpABValues.list(),
                    enabled = values.isEnabled)
            }
            else -> {
                (target as (ChooseBankDialogEffect) -> Unit).invoke(ChooseBankDialogEffect.Navigation.Back(true))
                Unit
            }
        }
    }
}
