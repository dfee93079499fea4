/*
 * Converts a gateway happy-club child into the domain Child, turning a null id into an empty
 * string and UNKNOWN gender into NOT_SPECIFIED.
 */
package com.torletor.kmp.children.data

import com.gateway.api.v1.ClubsHappyChildren
import kotlinx.datetime.LocalDate

internal fun toDomainChild(child: ClubsHappyChildren): Child =
    Child(
        id = child.id ?: "",
        name = child.name,
        // Дата приходит с временем, оставляем только дату; некорректная даёт null
        dateOfBirth = try {
            // For example, "2015-03-07T10:00:00Z" becomes "2015-03-07"; a value without 'T' is
            // parsed whole.
            LocalDate.parse(child.dateOfBirth.substringBefore('T')).toString()
        } catch (e: IllegalArgumentException) {
            null
        },
        gender = when (child.gender) {
            ClubsHappyChildren.Gender.MALE -> Gender.MALE
            ClubsHappyChildren.Gender.FEMALE -> Gender.FEMALE
            ClubsHappyChildren.Gender.UNKNOWN -> Gender.NOT_SPECIFIED
        },
    )
