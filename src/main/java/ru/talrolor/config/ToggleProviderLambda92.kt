/*
 * With classId 0 it builds the "exp_cart_forceFillDelivery" toggle from the provider value mapped
 * through ExpValues::map; any other id returns the catalog filters component factory instead of a
 * Toggle.
 */
package ru.talrolor.config

import android.app.Application
import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.filters.GoodsFiltersFragment
import ru.talrolor.config.model.Toggle

// classId selects which of the shared bodies runs against the captured object
class ToggleProviderLambda92 constructor ( val captured : Any , val classId : Int) : Function0<Any> {
override fun invoke(): Any {
    // The non-zero branch reaches the Application through the captured GoodsFiltersFragment's
    // context and fetches CatalogApi with getComponent; requireContext throws
    // IllegalStateException if the fragment is not attached, so this branch must run only while it
    // is attached.
    when (classId) {
      0 -> {
        val values = (captured as ToggleProvider).getFeatureValue("exp_cart_forceFillDelivery").let(ExpValues::map)
        return Toggle (  "exp_cart_forceFillDelivery",
        values,
        "Включена новая логика на корзине", 
          ExpValues.list(),
        values.isEnabled
      )
      }
      else -> { return (((captured as GoodsFiltersFragment).requireContext().applicationContext) as Application).getComponent(CatalogApi::class.java).filtersComponentFactory }
    }
}
}
