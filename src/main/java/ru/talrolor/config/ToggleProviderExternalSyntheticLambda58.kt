/*
 * Holds two lambdas chosen by classId. Branch 0 builds the second filter-discount experiment
 * Toggle, which covers both the filter screen and the listing. The other branch reads the
 * parcelable stored under "ARGUMENTS" in a FilterParametersFragment's argument bundle. It turns
 * that parcelable into FilterParametersArguments and fails fast when the parcelable is absent.
 */
package ru.talrolor.config

import android.os.Parcelable
import com.torletor.platform.catalog.filterparameters.FilterParametersArguments
import com.torletor.platform.catalog.filterparameters.FilterParametersFragment
import com.torletor.platform.catalog.filterparameters.parcelable.FilterParametersArgumentsParcelable
import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda58(
    val captured: Any?,
    // Selects which of the lambdas sharing this class is run.
    val classId: Int,
) : () -> Any? {

    /**
     * Suppresses the deprecation warning for the untyped getParcelable overload used in the
     * argument branch.
     */
    @Suppress("DEPRECATION")
    override fun invoke(): Any? = when (classId) {
        0 -> {
            val provider = captured as ToggleProvider
            val values = ExpValues.map(provider.getFeatureValue("exp_filter_discountv2"))
            val list = ExpValues.list()
            val enabled = values.isEnabled
            Toggle(
                "exp_filter_discountv2",
                values,
                "\u042d\u043a\u0441\u043f\u0435\u0440\u0438\u043c\u0435\u043d\u0442 \u0441 \u043f\u043e\u043a\u0430\u0437\u043e\u043c \u0442\u043e\u0432\u0430\u0440\u044b \u0441\u043e \u0441\u043a\u0438\u0434\u043a\u043e\u0439 \u0442\u043e\u043b\u044c\u043a\u043e \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0435 \u0444\u0438\u043b\u044c\u0442\u0440\u044b \u0438 \u043b\u0438\u0441\u0442\u0438\u043d\u0433 \u0442\u043e\u0432\u0430\u0440\u043e\u0432",
                list,
                enabled,
                true,
            )
        }
        else -> {
            // requireArguments throws IllegalStateException when the fragment has no argument
            // bundle. A bundle without the "ARGUMENTS" key yields null and reaches the explicit
            // check below.
            val parcelable = (captured as FilterParametersFragment).requireArguments()
                .getParcelable<Parcelable>("ARGUMENTS")
            if (parcelable != null) {
                // A parcelable of any other type throws ClassCastException here instead of the
                // IllegalArgumentException below.
                val argumentsParcelable = parcelable as FilterParametersArgumentsParcelable
                // Only openingId is carried over from the parcelable form into
                // FilterParametersArguments.
                FilterParametersArguments(argumentsParcelable.openingId)
            } else {
                throw IllegalArgumentException("Arguments must be set")
            }
        }
    }
}
