package com.torletor.platform.useraddress.formatter

import com.torletor.kmp.receivemethod.data.UserAddress

/**
 * Сборка заголовка адреса пользователя по приоритету:
 * `streetTitle` → `district` → `townTitle`, далее добавляются номер дома/корпус/строение при наличии.
 */
fun UserAddress.title(): String {
    // Street must be non-blank, but district only non-empty, so a whitespace-only district still
    // wins over townTitle.
    val streetOrTown = streetTitle
        ?.takeIf { it.isNotBlank() }
        ?: district?.takeIf { it.isNotEmpty() }
        ?: townTitle

    val hasHouse = !houseNumber.isNullOrBlank()
    val hasCorpus = !houseFrame.isNullOrBlank()
    val hasBuild = !houseBuilding.isNullOrBlank()

    return buildString {
        append(streetOrTown)
        if (hasHouse || hasCorpus || hasBuild) append(", ")

        if (hasHouse) append(houseNumber)
        // Parts are appended with no separator: house "5" and frame "к1" give "Street, 5к1".
        houseFrame?.let { if (it.isNotBlank()) append(it) }
        houseBuilding?.let { if (it.isNotBlank()) append(it) }
    }
}

/**
 * Дописывает к строке часть (через ", ", если строка не пустая),
 * затем подзаголовок (через пробел, если часть не пустая).
 */
fun String.concatWithSubtitle(part: String, subtitle: String): String {
    // With "X", "A", "B" this gives "X, A B"; an empty receiver gives "A B".
    val withPart = this + if (isNotEmpty()) ", $part" else part
    return withPart + if (part.isNotEmpty()) " $subtitle" else subtitle
}
