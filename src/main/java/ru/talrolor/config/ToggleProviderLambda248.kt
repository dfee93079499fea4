/*
 * For classId 0 it wraps the "exp_startpage_tab_shop_on_the_map" feature value in a Toggle. For
 * any other classId it passes ConfirmPaymentEffect.Cancel.ShowDialog to a target that is a
 * function taking an effect, and returns Unit.
 */
package ru.talrolor.config

import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import ru.talrolor.config.model.Toggle

/** Lambda#248 */
class ToggleProviderLambda248(private val target: Any, private val classId: Int) : Function0<Any?> {
    // classId selects which of the merged lambda bodies runs
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                // The same key string is read here and passed to Toggle, so the two places must
                // change together.
                val values = ExpValues.map(provider.getFeatureValue("exp_startpage_tab_shop_on_the_map"))
                Toggle(
                    "exp_startpage_tab_shop_on_the_map",
                    values,
                    "Эксп по добавлению таба \"Магазин\" при переходе на карту с экрана \"Разводящая\" через блок \"Адрес\" " +
                        "\"default/control\" - как есть сейчас (Нет таба \"Магазин\" и переход на разводящую " +
                        "\"test\" - Добавлен таб \"Магазин\" на карте и после выбора ТК/ Устанвоки адреса доставки - переход на Главную.",
                    ExpValues.list(),
                    values.isEnabled,
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (ConfirmPaymentEffect) -> Any?).invoke(ConfirmPaymentEffect.Cancel.ShowDialog)
                Unit
            }
        }
    }
}
