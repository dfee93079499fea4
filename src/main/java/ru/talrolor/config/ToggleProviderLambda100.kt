/*
 * Depending on classId, this either builds the start-page onboarding toggle through ExpValues.map,
 * or turns the bank-selector fragment's parcelable argument into SbpBankSelectorArguments and
 * returns null when that argument is absent.
 */
package ru.talrolor.config

import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorArguments
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorArgumentsParcelable
import com.torletor.platform.cart.sbpbankselector.SbpBankSelectorFragment
import ru.talrolor.config.model.Toggle

class ToggleProviderLambda100(private val target: Any, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> return (target as ToggleProvider).run {
                // ExpValues.map turns the raw string into an ExpValues entry, and its isEnabled
                // becomes the toggle's enabled flag.
                val expValue = ExpValues.map(getFeatureValue("aqa_hide_onbording_start_page"))
                Toggle(
                    "aqa_hide_onbording_start_page",
                    expValue,
                    "Отвечает за то будет ли отображаться онбординг для разводящей страницы",
                    ExpValues.list(),
                    expValue.isEnabled
                )
            }

            else -> return (target as SbpBankSelectorFragment).run {
                // The key must match the one the arguments were stored under. requireArguments
                // throws when the fragment has no arguments bundle, while a missing entry only
                // yields null.
                requireArguments().getParcelable<SbpBankSelectorArgumentsParcelable>("sbp_bank_selector_arg")
                    ?.let {
                        // Copies the three fields one to one into the plain arguments type.
                        SbpBankSelectorArguments(
                            analyticsSource = it.analyticsSource,
                            formUrl = it.formUrl,
                            orderId = it.orderId
                        )
                    }
                    ?: run {
                        // Arguments are missing: report it and continue without them
                        reportMissingArguments { "Missing argument sbp_bank_selector_arg" }
                        null
                    }
            }
        }
    }
}
