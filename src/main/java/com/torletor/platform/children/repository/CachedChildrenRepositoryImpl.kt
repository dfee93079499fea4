/*
 * Backs the children cache with SavedChildrenDao. Reads are wrapped in ChildrenFlow, which
 * converts stored rows to Child. Writes convert each Child into a SavedChildModel after clearing
 * the table.
 */
package com.torletor.platform.children.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.database.dao.SavedChildrenDao
import com.lansatec.database.entity.children.SavedChildModel
import com.torletor.platform.entity.children.Child
import kotlinx.coroutines.withContext

class CachedChildrenRepositoryImpl(
    private val savedChildrenDao: SavedChildrenDao,
    private val dispatchers: AppDispatchers
) : CachedChildrenRepository {

    override fun getChildrenFlow(): ChildrenFlow =
        ChildrenFlow(source = savedChildrenDao.getAllFlow())

    override suspend fun replaceAll(list: List<Child>) {
        withContext(dispatchers.io) {
            // Delete runs before insert on the IO dispatcher, so the stored set ends up equal to
            // the given list; an empty list leaves the table empty.
            savedChildrenDao.deleteAll()
            savedChildrenDao.insertAll(
                ArrayList(list.map {
                    // The birth date is stored as an epoch-day count, so 1970-01-02 becomes 1, and
                    // a null date stays null. Gender is stored as its toString text.
                    SavedChildModel(
                        id = it.id,
                        name = it.name,
                        dateOfBirth = it.dateOfBirth?.toEpochDay(),
                        gender = it.gender.toString()
                    )
                })
            )
        }
    }
}
