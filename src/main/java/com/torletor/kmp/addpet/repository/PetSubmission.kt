package com.torletor.kmp.addpet.repository

import com.torletor.kmp.loyalty.pets.PetGender
import com.torletor.kmp.loyalty.pets.ZooPetType

/**
 * Данные формы к отправке, собранные из состояния MVI.
 *
 * [breed] — `null`, если порода не выбрана по названию; [properties] — `null`, если
 * список пуст. [avatar] — идентификатор аватара, `null` → без аватара.
 */
public data class PetSubmission(
    val type: ZooPetType,
    val name: String,
    val birthday: String?,
    val gender: PetGender?,
    val breed: String?,
    val properties: List<String>?,
    val avatar: String?,
)
