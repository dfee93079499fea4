/*
 * Immutable value holder for an app bar title, the name and surname fields, their optional error
 * messages and whether saving is allowed. Equality, hashing and the text form are written by hand
 * over all six properties, so two states with equal fields compare equal and hash alike.
 */
package com.torletor.platform.profile.user_name.android

public class UserNameViewState(
    public val appBarText: String?,
    public val name: String,
    public val surname: String,
    public val isSaveEnabled: Boolean,
    public val nameError: String?,
    public val surnameError: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserNameViewState) return false

        if (appBarText != other.appBarText) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (nameError != other.nameError) return false
        if (surnameError != other.surnameError) return false
        if (isSaveEnabled != other.isSaveEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // A null appBarText or error field contributes 0, and each later field is folded in with
        // the multiplier 31, so the order of fields changes the hash.
        var result = appBarText?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + surname.hashCode()
        result = 31 * result + (nameError?.hashCode() ?: 0)
        result = 31 * result + (surnameError?.hashCode() ?: 0)
        result = 31 * result + isSaveEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserNameViewState(" +
            "appBarText=$appBarText, " +
            "name=$name, " +
            "surname=$surname, " +
            "nameError=$nameError, " +
            "surnameError=$surnameError, " +
            "isSaveEnabled=$isSaveEnabled" +
            ")"
    }
}
