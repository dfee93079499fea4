/*
 * Declares the storage contract for one user record: save it, read it back, clear it.
 */
package com.lansatec.database.dao

import com.lansatec.database.entity.profile.UserModel

interface UserDao {
    fun saveUser(model: UserModel)

    fun getUser(): UserModel?

    fun deleteAll()
}
