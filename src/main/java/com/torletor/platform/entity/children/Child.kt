/*
 * Describes a child by gender, id, name and an optional birth date, with a hand-written hash and
 * string form.
 */
package com.torletor.platform.entity.children

import java.time.LocalDate

data class Child(
        val gender: Gender,
        val id: String,
        val name: String,
        val dateOfBirth: LocalDate?
) {
    // Hash and string form list the properties as id, name, dateOfBirth, gender.
    override fun hashCode(): Int {
        // The generated equals compares these same four properties, so children that are equal
        // always get the same hash.
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        // A null birth date contributes 0, so the hash is still defined when the date is missing.
        result = result * 31 + (dateOfBirth?.hashCode() ?: 0)
        result = result * 31 + gender.hashCode()
        return result
    }

    override fun toString(): String =
            "Child(id=$id, name=$name, dateOfBirth=$dateOfBirth, gender=$gender)"
}
