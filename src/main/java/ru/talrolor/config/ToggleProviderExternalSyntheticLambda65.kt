/*
 * Holds two lambdas chosen by classId. Branch 0 builds the Toggle for the promo override. The
 * other branch sends FilterParametersIntent.Done through a captured intent callback.
 */
package ru.talrolor.config

import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda65(
    val captured: Any?,
    // Selects which of the lambdas sharing this class is run.
    val classId: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (classId) {
        0 -> {
            // The raw feature value goes into the Toggle as it is, without ExpValues.map, although
            // ExpValues.list() still supplies the option list.
            val featureValue = (captured as ToggleProvider).getFeatureValue("new_promov3_override")
            val list = ExpValues.list()
            // The enabled argument is a fixed true, so this toggle is built as enabled whatever
            // the feature value is.
            Toggle(
                "new_promov3_override",
                featureValue,
                "\u041f\u0435\u0440\u0435\u043e\u043f\u0440\u0435\u0434\u0435\u043b\u044f\u0435\u0442 \u0434\u0430\u043d\u043d\u044b\u0435 \u0434\u043b\u044f \u043e\u0442\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u044f \u0441\u043a\u0438\u0434\u043e\u043a \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044f",
                list,
                true,
            )
        }
        else -> {
            (captured as (FilterParametersIntent) -> Unit).invoke(FilterParametersIntent.Done)
            Unit
        }
    }
}
