/*
 * Converts the decoded dark-store DTO into the domain DarkStoresConfig, one item at a time.
 */
@file:JvmName("DarkStoresConfigDtoKt")

package com.torletor.platform.toggle.values

import com.torletor.platform.entity.toggles.DarkStoresConfig

/**
 * A null item list stays null rather than becoming empty; zoneName becomes title, and id and
 * description carry over unchanged.
 */
fun DarkStoresConfigDto.toDomain() = DarkStoresConfig(
    zoneValue = this.darkStoresIds?.map { dto ->
        DarkStoresConfig.DarkStoreConfigItem(
            id = dto.id,
            title = dto.zoneName,
            description = dto.description,
        )
    }
)
