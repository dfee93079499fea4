/*
 * Selects by caseIndex over an untyped target. Index 0 builds the noproductactions gateway Toggle,
 * index 1 runs a BuySubscriptionContentAction, and other indexes read ChooseBankArguments from a
 * ChooseBankFragment. It returns Any? because that last branch can yield null.
 */
package ru.talrolor.config

import android.os.Parcelable
import lansatec.subscriptions.buysubscription.BuySubscriptionContentAction
import com.torletor.platform.lentapay.choosebank.ChooseBankArguments
import com.torletor.platform.lentapay.choosebank.ChooseBankArgumentsParcelable
import com.torletor.platform.lentapay.choosebank.ChooseBankFragment
import outline.SyntheticBuOutline0
import ru.talrolor.config.model.Toggle

internal class NoProductActionsOrChooseBankArgumentsAction(
    private val target: Any,
    private val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? = when(caseIndex) {
        0 -> ( target as ToggleProvider ).let {
            val toggleValue = it.preferenceToggle.getToggleValue("is_gateway_no_product_actions", false)
            Toggle(
                key = "is_gateway_no_product_actions",
                value = toggleValue, 
                description = "Переключение на Api Gateway ручка \"noproductactions\"",
                availableValues = ExpValues.list(),
                enabled = toggleValue,
            ) 
        }
        1 -> ( target as BuySubscriptionContentAction ).let {
            // The action's own result is dropped, and Unit is returned in its place.
            it() 
            Unit
        }
        else -> ( target as ChooseBankFragment ).let {
            // requireArguments throws when the fragment has no arguments bundle, while a bundle
            // without an "ARGUMENTS" entry reaches the null branch instead.
            val parcelable = it.requireArguments().getParcelable<Parcelable>("ARGUMENTS")
            if (parcelable != null) {
                // A stored Parcelable of any other type throws ClassCastException here rather than
                // returning null.
                val argumentsParcelable = parcelable as ChooseBankArgumentsParcelable
                ChooseBankArguments(argumentsParcelable.url, argumentsParcelable.requestCode)
            } else {
                SyntheticBuOutline0.fail("Arguments must be set")
                null
            }
        }
    }
}
