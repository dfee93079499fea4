/*
 * Chooses by classId between two results. Id 0 returns the personal-promo redesign Toggle. Any
 * other id unpacks the Parcelable stored under ARGUMENTS in the fragment's Bundle into
 * ChooseBankDialogArguments.
 */
package ru.talrolor.config

import android.os.Parcelable
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogArguments
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogArgumentsParcelable
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogFragment
import ru.talrolor.config.model.Toggle

/**
 * classId 0 — тоггл «Редизайн виджета и списка персональных предложений»,
 * иначе — аргументы диалога выбора банка из Bundle.
 */
public class ToggleProviderLambda155(private val target: Any, private val classId: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                val provider = target as ToggleProvider
                val values = ExpValues.map(provider.getFeatureValue("exp_personal_promo_redesign"))
                Toggle(key = "exp_personal_promo_redesign",
                    value = values,
                    description = "Редизайн виджета и списка персональных предложений: default/control — текущий вид, test — новый вид",
                    availableValues = ExpValues.list(),
                    enabled = values.isEnabled)
            }
            else -> {
                // requireArguments throws IllegalStateException when the fragment has no arguments
                // Bundle.
                val parcelable = (target as ChooseBankDialogFragment).requireArguments()
                    .getParcelable<Parcelable>("ARGUMENTS")
                // A missing ARGUMENTS entry fails here with IllegalArgumentException, and a
                // Parcelable of another type fails the cast with ClassCastException.
                val arguments = requireNotNull(parcelable) as ChooseBankDialogArgumentsParcelable
                // Only url is carried over from the parcelable into the new arguments object.
                ChooseBankDialogArguments(arguments.url)
            }
        }
    }
}
