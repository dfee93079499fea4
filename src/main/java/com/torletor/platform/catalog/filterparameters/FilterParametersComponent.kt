/*
 * Declares the filter parameters component and the factory that builds it from arguments.
 */
package com.torletor.platform.catalog.filterparameters

interface FilterParametersComponent {

    interface Factory {
        fun create(arguments: FilterParametersArguments): FilterParametersComponent
    }
}
