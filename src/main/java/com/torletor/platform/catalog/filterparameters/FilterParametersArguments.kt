/*
 * Holds the filter parameters screen arguments: a single opening identifier.
 */
package com.torletor.platform.catalog.filterparameters

data class FilterParametersArguments(
    val openingId: String,
)
