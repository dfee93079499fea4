/*
 * Holds two lambdas chosen by classId. Branch 0 builds the first filter-discount experiment Toggle
 * from ExpValues data. The other branch resolves the filter-parameters component factory for a
 * FilterParametersFragment. It goes from the fragment's context to the Application, then to the
 * registered CatalogApi component.
 */
package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.filterparameters.FilterParametersFragment
import ru.talrolor.config.model.Toggle

class ToggleProviderExternalSyntheticLambda57(
    val captured: Any?,
    // Selects which of the lambdas sharing this class is run.
    val classId: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (classId) {
        0 -> {
            val provider = captured as ToggleProvider
            val values = ExpValues.map(provider.getFeatureValue("exp_filter_discountv1"))
            val list = ExpValues.list()
            // The enabled flag is the mapped value's isEnabled and not a fixed true.
            val enabled = values.isEnabled
            Toggle(
                "exp_filter_discountv1",
                values,
                "\u042d\u043a\u0441\u043f\u0435\u0440\u0438\u043c\u0435\u043d\u0442 \u0441 \u043f\u043e\u043a\u0430\u0437\u043e\u043c \u0442\u043e\u0432\u0430\u0440\u044b \u0441\u043e \u0441\u043a\u0438\u0434\u043a\u043e\u0439 \u0442\u043e\u043b\u044c\u043a\u043e \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0435 \u0444\u0438\u043b\u044c\u0442\u0440\u044b",
                list,
                enabled,
            )
        }
        else -> {
            // requireContext throws IllegalStateException if the fragment is not attached, so this
            // branch must run only while the fragment has a context.
            val applicationContext = (captured as FilterParametersFragment).requireContext().applicationContext
            (applicationContext as Application).getComponent(CatalogApi::class.java)
                .filterParametersComponentFactory
        }
    }
}
