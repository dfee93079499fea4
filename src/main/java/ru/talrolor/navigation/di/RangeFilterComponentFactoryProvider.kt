/*
 * Fetches the range filter factory from the catalog component of the fragment's Application and
 * returns it typed as Any.
 */
package ru.talrolor.navigation.di

import android.app.Application

import com.lansatec.core.feature.getComponent
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickFragment

class RangeFilterComponentFactoryProvider(
    private val fragment: RangeFilterOneClickFragment
) : () -> Any {
    /**
     * Throws if the fragment is not attached, or if its application context is not an Application.
     */
    override fun invoke(): Any = fragment.requireContext().applicationContext.let {
        (it as Application).getComponent(CatalogApi::class.java).rangeFilterOneClickComponentFactory
    }
}
