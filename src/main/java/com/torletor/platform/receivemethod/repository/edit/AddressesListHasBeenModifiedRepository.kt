package com.torletor.platform.receivemethod.repository.edit

import kotlinx.coroutines.flow.Flow

/**
 * Репозиторий, содержащий информацию о том, был ли отредактирован список добавленных адресов доставки
 */
interface AddressesListHasBeenModifiedRepository {

    /**
     * Carries only the kind of edit, not which address changed.
     */
    enum class Type {
        ADDRESS_DELETED,
        ADDRESS_MODIFIED
    }

    val modifiedFlow: Flow<Type>

    suspend fun modified(type: Type)

}
