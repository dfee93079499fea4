package com.torletor.platform.catalog.di

import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.CarouselSelections

fun selectionCarouselForCatalog(repository: TogglesRepository): CarouselSelections =
    when {
        // When this returns true, isSelectionCarousel() is never read; an empty selection is
        // returned, as it is when the toggle holds none.
        repository.expCatalogNewWidgetsCms() -> CarouselSelections(emptyList())
        else                                 -> repository.isSelectionCarousel() ?: CarouselSelections(emptyList())
    }
