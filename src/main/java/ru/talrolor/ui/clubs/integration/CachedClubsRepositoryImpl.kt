/*
 * Keeps the cached club status as a database row through the DAO and converts it to and from the
 * ClubsStatus domain type. Each suspending call switches to the io dispatcher. The writes run
 * inside a database transaction, so reading the current row and writing it form one unit. Bar and
 * discovery changes need a row already stored by saveClubsStatus or changeZooClubStatus and fail
 * without one, while the zoo change creates the row if it is missing. Callers can read the status
 * once or observe it as a Flow built on the DAO's flow.
 */
package ru.talrolor.ui.clubs.integration

import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.database.LentaDatabase
import com.lansatec.database.dao.SavedClubsStatusDao
import com.lansatec.database.entity.clubs.SavedClubStatusBarMemberUpdateModel
import com.lansatec.database.entity.clubs.SavedClubStatusDiscoveryMemberUpdateModel
import com.lansatec.database.entity.clubs.SavedClubStatusZooMemberUpdateModel
import com.lansatec.database.entity.clubs.SavedClubsStatusModel
import com.torletor.platform.entity.clubs.ClubsStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class CachedClubsRepositoryImpl(
    private val savedClubsStatusDao: SavedClubsStatusDao,
    private val database: LentaDatabase,
    private val dispatchers: AppDispatchers
) : CachedClubsRepository {

    /**
     * Reads the stored row and then updates only its bar membership, addressed by the row's id.
     * Both steps run in one transaction, so they commit together.
     */
    override suspend fun changeBarClubStatus(isMember: Boolean) {
        withContext(dispatchers.io) {
            database.runInTransaction {
                val savedClubsStatus = savedClubsStatusDao.getClubsStatus()
                if (savedClubsStatus == null) {
                    // error throws IllegalStateException. It leaves runInTransaction and
                    // withContext and reaches the caller, and nothing is written.
                    error("No saved clubs status found")
                } else {
                    savedClubsStatusDao.updateSavedClubsStatus(
                        SavedClubStatusBarMemberUpdateModel(
                            savedClubsStatus.id,
                            isMember
                        )
                    )
                }
            }
        }
    }

    /**
     * Takes no flag, because the discovery update model carries only the row id. Which fields
     * change is decided by that model and the DAO, not here.
     */
    override suspend fun changeDiscoveryClubStatus() {
        withContext(dispatchers.io) {
            database.runInTransaction {
                val savedClubsStatus = savedClubsStatusDao.getClubsStatus()
                if (savedClubsStatus == null) {
                    error("No saved clubs status found")
                } else {
                    savedClubsStatusDao.updateSavedClubsStatus(
                        SavedClubStatusDiscoveryMemberUpdateModel(
                            savedClubsStatus.id
                        )
                    )
                }
            }
        }
    }

    override suspend fun changeZooClubStatus(isMember: Boolean) {
        withContext(dispatchers.io) {
            database.runInTransaction {
                val savedClubsStatus = savedClubsStatusDao.getClubsStatus()
                // Unlike the bar and discovery changes, a missing row is not an error here.
                if (savedClubsStatus == null) {
                    // No cached status yet: store an empty one carrying only the zoo membership
                    val cachedClubsStatus = ClubsStatus.EMPTY.copy(isZooClubMember = isMember)
                    // Passes id 0 for the new row. The arguments go in the order bar member,
                    // discovery member, zoo member, api flag. This differs from the ClubsStatus
                    // constructor order used when reading, so each position must match the model's
                    // parameters.
                    savedClubsStatusDao.saveClubsStatus(
                        SavedClubsStatusModel(
                            0,
                            cachedClubsStatus.lentaBarClubTeaser,
                            cachedClubsStatus.discoveryClubUrl,
                            cachedClubsStatus.isLentaBarClubMember,
                            cachedClubsStatus.isDiscoveryClubMember,
                            cachedClubsStatus.isZooClubMember,
                            cachedClubsStatus.isZooClubApiAvailable
                        )
                    )
                } else {
                    savedClubsStatusDao.updateSavedClubsStatus(
                        SavedClubStatusZooMemberUpdateModel(
                            savedClubsStatus.id,
                            isMember
                        )
                    )
                }
            }
        }
    }

    override suspend fun getClubsStatus(): ClubsStatus? {
        return withContext(dispatchers.io) {
            savedClubsStatusDao.getClubsStatus()?.let {
                // ClubsStatus takes the api availability flag before the memberships, then the
                // memberships in the order zoo, bar, discovery. This is not the order
                // SavedClubsStatusModel uses.
                ClubsStatus(
                    it.lentaBarClubTeaser,
                    it.discoveryClubUrl,
                    it.isZooClubApiAvailable,
                    it.isZooClubMember,
                    it.isLentaBarClubMember,
                    it.isDiscoveryClubMember
                )
            }
        }
    }

    /**
     * Not suspending and without withContext, so the mapping runs on the collector's context. Each
     * value the DAO flow emits is converted, and null passes through as null.
     */
    override fun getClubsStatusFlow(): Flow<ClubsStatus?> {
        return savedClubsStatusDao.getClubsStatusFlow().map {
            it?.let { model ->
                ClubsStatus(
                    model.lentaBarClubTeaser,
                    model.discoveryClubUrl,
                    model.isZooClubApiAvailable,
                    model.isZooClubMember,
                    model.isLentaBarClubMember,
                    model.isDiscoveryClubMember
                )
            }
        }
    }

    /**
     * Runs deleteAll before the insert in one transaction. Any earlier rows are replaced, and the
     * given status is left as the only stored row.
     */
    override suspend fun saveClubsStatus(status: ClubsStatus) {
        withContext(dispatchers.io) {
            database.runInTransaction {
                savedClubsStatusDao.deleteAll()
                savedClubsStatusDao.saveClubsStatus(
                    SavedClubsStatusModel(
                        0,
                        status.lentaBarClubTeaser,
                        status.discoveryClubUrl,
                        status.isLentaBarClubMember,
                        status.isDiscoveryClubMember,
                        status.isZooClubMember,
                        status.isZooClubApiAvailable
                    )
                )
            }
        }
    }

}
