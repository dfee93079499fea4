/*
 * Declares the factory that builds the range filter screen's Dagger subcomponent from its
 * arguments; the view model factory uses it to get the view model.
 */
package com.torletor.platform.catalog.rangefilteroneclick

import com.torletor.platform.catalog.di.DaggerCatalogComponent

public interface RangeFilterOneClickComponent {

    /////////////////////////////////
    // Subcomponent factory
    /////////////////////////////////

    public interface Factory {
        public fun create(
            arguments: RangeFilterOneClickArguments,
        ): DaggerCatalogComponent.RangeFilterOneClickSubComponentImpl
    }
}
