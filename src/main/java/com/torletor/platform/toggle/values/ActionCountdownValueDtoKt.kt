/*
 * Maps countdown DTOs to domain values, reading each end date with SERVER_MSK_FORMATTER and
 * placing it in MSK_ZONE.
 */
package com.torletor.platform.toggle.values

import com.torletor.platform.entity.toggles.ActionCountdownValue
import com.torletor.platform.helpers.MSK_ZONE
import com.torletor.platform.helpers.SERVER_MSK_FORMATTER
import java.time.LocalDateTime

/**
 * A dateEnd not matching SERVER_MSK_FORMATTER throws DateTimeParseException, so the whole list
 * fails.
 */
internal fun List<ActionCountdownValueDto>.toDomain(): List<ActionCountdownValue> =
    map { dto ->
        ActionCountdownValue(
            id = dto.id,
            text = dto.text,
            endDate = LocalDateTime.parse(dto.dateEnd, SERVER_MSK_FORMATTER).atZone(MSK_ZONE).toOffsetDateTime(),
        )
    }
