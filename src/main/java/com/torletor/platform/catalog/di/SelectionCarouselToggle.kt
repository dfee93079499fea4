/*
 * Picks the carousel selections for the catalog from toggles, falling back to an empty list
 * whenever no selection applies.
 */
package com.torletor.platform.catalog.di

import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.CarouselSelections

fun selectionCarouselForCatalog(repository: TogglesRepository): CarouselSelections =
    when {
        // Checked first: when true, isSelectionCarousel is never read, and a null from it also
        // yields empty.
        repository.expCatalogNewWidgetsCms() -> CarouselSelections(emptyList())
        else                                 -> repository.isSelectionCarousel() ?: CarouselSelections(emptyList())
    }
