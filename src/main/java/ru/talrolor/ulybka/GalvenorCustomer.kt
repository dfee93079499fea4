/*
 * Immutable value holding a required phone string plus an optional first name, email, birth date
 * and GalvenorSex, all defaulting to null.
 */
package ru.talrolor.ulybka

data class GalvenorCustomer(
    val phone: String,
    val firstName: String? = null,
    val email: String? = null,
    val birthDate: String? = null,
    val sex: GalvenorSex? = null,
)
