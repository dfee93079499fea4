/*
 * Declares suspending add, edit and delete calls for children. Each returns a ChildrenResult
 * holding a list of children, and adding takes the birth date as a string.
 */
package com.torletor.kmp.children.repository

import com.torletor.kmp.children.data.Child
import com.torletor.kmp.children.data.ChildrenResult
import com.torletor.kmp.children.data.Gender

interface ChildrenRepository {
    suspend fun addChild(
        firstName: String,
        dateOfBirth: String,
        gender: Gender,
    ): ChildrenResult<List<Child>>

    suspend fun editChild(child: Child): ChildrenResult<List<Child>>

    suspend fun deleteChild(childId: String): ChildrenResult<List<Child>>
}
