/*
 * Runs one of three callbacks stored in target, chosen by kind: 0 resolves the
 * exp_gr_2584_auth_vk_id_yandex_id experiment to a Toggle, 1 sends a scan navigation effect, and
 * any other value reads the feedback fragment's arguments into a feedback arguments object.
 */
package ru.talrolor.config

import android.os.Parcelable
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackArguments
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackArgumentsParcelable
import com.torletor.platform.lentapay.feedback.LentaPayFeedbackFragment
import ru.talrolor.config.model.Toggle

// kind selects which of the bundled callbacks this instance runs
class ToggleProviderLambda224(private val target: Any, private val kind: Int) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val provider = target as ToggleProvider
                val variants = ExpAuthVkYandexIdValues.list()
                // Returns the first entry whose value equals the feature string, ignoring case,
                // and falls back to DEFAULT when none matches.
                val enabled = ExpAuthVkYandexIdValues.entries.find {
                    it.value.equals(provider.getFeatureValue("exp_gr_2584_auth_vk_id_yandex_id"), ignoreCase = true)
                } ?: ExpAuthVkYandexIdValues.DEFAULT
                // The final flag is true only for TEST_A, TEST_B and TEST_C; DEFAULT gives false.
                Toggle(
                    "exp_gr_2584_auth_vk_id_yandex_id",
                    enabled,
                    "default/control — без соц.кнопок; test_A — Яндекс+VK; test_B — только Яндекс; test_C — только VK",
                    variants,
                    enabled in listOf(ExpAuthVkYandexIdValues.TEST_A, ExpAuthVkYandexIdValues.TEST_B, ExpAuthVkYandexIdValues.TEST_C)
                )
            }
            1 -> {
                (target as (GoodsCategoriesEffect) -> Unit).invoke(GoodsCategoriesEffect.Navigation.ToScan())
                Unit
            }
            else -> {
                // Reads the Parcelable stored under the ARGUMENTS key. requireArguments throws if
                // the fragment has no arguments bundle, and a missing key fails with "Arguments
                // must be set".
                val parcelable = (target as LentaPayFeedbackFragment).requireArguments()
                    .getParcelable<Parcelable>("ARGUMENTS") ?: error("Arguments must be set")
                LentaPayFeedbackArguments((parcelable as LentaPayFeedbackArgumentsParcelable).indexOfSelectedRating)
            }
        }
    }
}
