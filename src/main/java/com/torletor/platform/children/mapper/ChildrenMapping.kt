/*
 * Converts child genders one to one between the platform and KMP enums, and parses date strings to
 * LocalDate.
 */
package com.torletor.platform.children.mapper

import com.torletor.kmp.children.data.Gender
import java.time.LocalDate
import com.torletor.platform.entity.children.Gender as PlatformGender

/**
 * Each when is an expression, so it must list every constant; a gender added to either enum fails
 * to compile until it is mapped in both functions.
 */
internal fun PlatformGender.toKmp(): Gender = when (this) {
    PlatformGender.MALE -> Gender.MALE
    PlatformGender.FEMALE -> Gender.FEMALE
    PlatformGender.NOT_SPECIFIED -> Gender.NOT_SPECIFIED
}

internal fun Gender.toPlatform(): PlatformGender = when (this) {
    Gender.MALE -> PlatformGender.MALE
    Gender.FEMALE -> PlatformGender.FEMALE
    Gender.NOT_SPECIFIED -> PlatformGender.NOT_SPECIFIED
}

// Drops any time part, keeping only the date before 'T'.
internal fun String.toJavaLocalDate(): LocalDate =
    LocalDate.parse(substringBefore('T'))
