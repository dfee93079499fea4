/*
 * Value model of a child with a nullable birth date; equality is the data class default over all
 * four fields, while hashing and printing are overridden.
 */
package com.lansatec.database.entity.children

data class SavedChildModel(
    val id: String,
    val name: String,
    val gender: String,
    val dateOfBirth: Long?
) {
    // hashCode and toString use the field order id, name, dateOfBirth, gender
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A missing birth date adds 0 at this step.
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + gender.hashCode()
        return result
    }

    override fun toString(): String {
        return "SavedChildModel(id=$id, name=$name, dateOfBirth=$dateOfBirth, gender=$gender)"
    }
}
