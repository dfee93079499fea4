/*
 * Declares the add-pet catalog as a JSON toggle decoded into a nullable CatalogDto, with null as
 * the default. When the value is null, Catalog yields empty type and property lists.
 */
package com.torletor.kmp.addpet

import com.torletor.kmp.addpet.data.CatalogDto
import com.torletor.kmp.toggle.SharedFeatureModule
import com.torletor.kmp.toggle.definition.JsonToggle
import com.torletor.kmp.toggle.definition.ToggleDefinition
import kotlinx.serialization.builtins.nullable

/** Каталог питомца. */
public object AddPetToggleModule : SharedFeatureModule {
    /** Виды, породы и особенности питомцев Зооклуба. */
    public val catalog: JsonToggle<CatalogDto?> = JsonToggle(
        "add_pet",
        CatalogDto.serializer().nullable,
        null,
        "Виды, породы и особенности питомцев Зооклуба",
    )

    /**
     * The module exposes exactly one toggle, the catalog.
     */
    override val toggles: List<ToggleDefinition<*>> = listOf(catalog)
}
