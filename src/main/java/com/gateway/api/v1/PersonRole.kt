package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Роль человека
 * @property value значение (string). Доступны значения: admin - администратор; manager - менеджер; user - пользователь
 */
@Serializable
enum class PersonRole(val value: String) {
    /**
     * JSON reads and writes these lowercase names.
     */
    @SerialName("admin")
    ADMIN("admin"),

    @SerialName("manager")
    MANAGER("manager"),

    @SerialName("user")
    USER("user");

    /**
     * Returns value, so MANAGER prints as manager.
     */
    override fun toString(): String {
        return value
    }

}
