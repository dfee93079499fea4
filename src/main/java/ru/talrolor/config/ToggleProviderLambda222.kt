/*
 * Dispatches on kind to one of three callbacks held in target: 0 builds the exp_auth_call Toggle,
 * 1 sends a scan navigation effect, and any other value fetches the feedback component factory
 * from the application's component. The target must match the type that its branch casts to, or
 * the cast throws ClassCastException.
 */
package ru.talrolor.config

import android.app.Application
import android.content.Context
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackFragment
import ru.talrolor.config.model.Toggle

// kind selects which of the bundled callbacks this instance runs
class ToggleProviderLambda222(private val target: Any, private val kind: Int) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val provider = target as ToggleProvider
                val variants = ExpABCDValues.list()
                // Returns the first entry whose value equals the feature value, ignoring case, and
                // falls back to DEFAULT when no entry matches. getFeatureValue runs again for each
                // entry it tries.
                val enabled = ExpABCDValues.entries.find {
                    it.value.equals(provider.getFeatureValue("exp_auth_call"), ignoreCase = true)
                } ?: ExpABCDValues.DEFAULT
                // The last argument is true only for TEST_A through TEST_D, so DEFAULT and any
                // other entry give false.
                Toggle("exp_auth_call", enabled, "default, control - Без возможности авторизации по звонку\ntest_a - Текст в аппбаре \"Подтверждение номера\" текст в кнопке \"Позвонить бесплатно\" \ntest_b - Текст в аппбаре \"Авторизация по звонку\" текст в кнопке \"Войти по звонку\"\ntest_c - редирект в SMS-сценарий при отмене запроса разрешения на звонок\ntest_d - звонилка без авто-набора и без запроса разрешения", variants, enabled in listOf(ExpABCDValues.TEST_A, ExpABCDValues.TEST_B, ExpABCDValues.TEST_C, ExpABCDValues.TEST_D))
            }
            1 -> {
                (target as (GoodsCategoriesEffect) -> Unit).invoke(GoodsCategoriesEffect.Navigation.ToScan())
                Unit
            }
            else -> {
                // Uses the application context, not the fragment's own; requireContext throws
                // IllegalStateException if the fragment is not attached.
                val applicationContext: Context = (target as LentaPayFeedbackFragment).requireContext().applicationContext
                (applicationContext as Application).getComponent(LentaPayApi::class.java).lentaPayFeedbackComponentFactory
            }
        }
    }
}
