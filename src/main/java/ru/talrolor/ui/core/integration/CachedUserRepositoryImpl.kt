/*
 * Keeps the current user profile, adult flag, order statistics and session flags in a UserCache
 * and mirrors the profile into a local database only while the active brand's session key is "lo".
 * At construction, and again on every brand change, the profile is read back from the database, or
 * cleared for other brands, and pushed into the cache. Every path that changes the profile runs
 * under one mutex and ends in writeUserLocked or reloadUserForActiveBrandLocked, which update the
 * birth date first, then the cache, then the stored card number. Readers take snapshots from
 * cache.state or observe the two flows derived from it.
 */
package ru.talrolor.ui.core.integration

import com.lansatec.database.dao.UserDao
import com.lansatec.database.entity.profile.UserModel
import com.torletor.kmp.user.cache.api.kmp.UserCache
import com.torletor.kmp.user.cache.api.kmp.UserCacheState
import com.torletor.kmp.user.cache.api.kmp.UserOrderStatistics
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.entity.user.CommunicationConsents
import com.torletor.platform.entity.user.User
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.user.CachedUserRepository
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Реализация [CachedUserRepository].
 *
 * Держит пользователя в [UserCache] и, для бренда с ключом сессии "lo", сохраняет его в БД.
 */
class CachedUserRepositoryImpl(
    private val cache: UserCache,
    private val preferences: PreferencesApi,
    private val personalPromotionsStore: PersonalPromotionsStore,
    private val userDao: UserDao,
    private val retailBrandProvider: RetailBrandProvider,
    scope: CoroutineScope,
) : CachedUserRepository {

    // Дата рождения хранится отдельно и подставляется при маппинге кэшированного пользователя.
    // Горячие state-флоу (observeUser/observeIsAdult) — pure mapping на основе cache.state.
    @Volatile
    private var birthDate: Date? = null

    /**
     * Serialises brand reloads and profile writes. Methods ending in Locked assume the caller
     * already holds it, and kotlinx Mutex is not reentrant, so calling a locking method from
     * inside one would suspend forever.
     */
    private val userMutex = Mutex()

    /**
     * Reads the birthDate field whenever the mapping runs, so that field must be set before the
     * cache receives a new user.
     */
    private val userFlow: MappedStateFlow<UserCacheState, User?> = MappedStateFlow(cache.state) { state ->
        state.user?.toPlatform(birthDate)
    }

    private val adultFlow: MappedStateFlow<UserCacheState, Boolean> = MappedStateFlow(cache.state) { state ->
        state.isAdult
    }

    /**
     * The startup reload runs asynchronously, so observeUser can emit the cache's earlier state
     * before the database read finishes; later writes wait on the mutex behind it.
     */
    init {
        scope.launch {
            reloadUserForActiveBrand()
        }
    }

    override fun observeUser(): StateFlow<User?> = userFlow

    override fun observeIsAdult(): StateFlow<Boolean> = adultFlow

    /**
     * Resets the adult flag and the session data while keeping the cached user, then reloads the
     * profile for the new brand, all in one critical section so no write can slip in between.
     */
    override suspend fun onActiveBrandChanged() {
        userMutex.withLock {
            cache.updateAdult(false)
            // Positional arguments in the order user, orderStatistics, isNewUser, passportId,
            // adultAgeVerifiedByMax: statistics and both ids become null and isNewUser becomes
            // false.
            cache.update(cache.state.value.user, null, false, null, null)
            reloadUserForActiveBrandLocked()
        }
    }

    private suspend fun reloadUserForActiveBrand() {
        userMutex.withLock {
            reloadUserForActiveBrandLocked()
        }
    }

    /**
     * Requires userMutex to be held. Sets the cache from the database for brand "lo" and clears it
     * for every other brand.
     */
    private suspend fun reloadUserForActiveBrandLocked() {
        // Пользователь из БД читается только для бренда "lo"
        val user = if (retailBrandProvider.current().sessionBrandKey == "lo") {
            withContext(Dispatchers.IO) {
                // An empty table gives a null user, which clears the cache below. Null segments
                // become an empty list.
                userDao.getUser()?.let { model ->
                    User(
                        avatar = model.avatar,
                        cardNumber = model.cardNumber,
                        login = model.login,
                        name = model.name,
                        surname = model.surname,
                        sexId = model.sexId,
                        birthDate = model.birthDate,
                        birthday = model.birthday,
                        email = model.email,
                        emailConfirmed = model.emailConfirmed,
                        phone = model.phone,
                        phoneConfirmed = model.phoneConfirmed,
                        crmClientNumber = model.crmClientNumber,
                        suppressPaperReceipt = model.suppressPaperReceipt,
                        suppressPaperCoupon = model.suppressPaperCoupon,
                        appPushes = model.appPushes,
                        segments = model.segments ?: emptyList(),
                        communicationConsents = CommunicationConsents(
                            isOrderPushEnabled = model.isOrderPushEnabled,
                            isPromoPushEnabled = model.isPromoPushEnabled,
                            isPromoEmailEnabled = model.isPromoEmailEnabled,
                            isPromoSmsEnabled = model.isPromoSmsEnabled,
                            isSurveyPushEnabled = model.isSurveyPushEnabled,
                            isSurveyEmailEnabled = model.isSurveyEmailEnabled,
                            isSurveySmsEnabled = model.isSurveySmsEnabled,
                            isEmailReceiptEnabled = model.isPaperReceiptEnabled,
                            isCouponEnabled = model.isPaperCouponEnabled
                        )
                    )
                }
            }
        } else {
            // For other brands nothing is persisted, so after a brand change the profile is
            // dropped until the next update.
            null
        }
        // Set before cache.update so the mapping in userFlow and user() pairs the new state with
        // this date.
        birthDate = user?.birthDate

        cache.update(user?.toCached())
        preferences.userCardNumber = user?.cardNumber
    }

    /**
     * Nothing in this class sets the flag back to false except onActiveBrandChanged.
     */
    override fun updateAdult() {
        cache.updateAdult(true)
    }

    /**
     * Returns null when the cache holds no statistics. Otherwise it copies both counters into the
     * platform type.
     */
    override fun getUserOrderStatisticsData(): UserOrderStatisticsData? =
        cache.state.value.orderStatistics?.let {
            UserOrderStatisticsData(
                purchasedDeliveryOrdersCount = it.purchasedDeliveryOrdersCount,
                purchasedPickupOrdersCount = it.purchasedPickupOrdersCount
            )
        }

    override fun setUserOrderStatisticsData(data: UserOrderStatisticsData) {
        cache.setOrderStatistics(
            UserOrderStatistics(
                purchasedDeliveryOrdersCount = data.purchasedDeliveryOrdersCount,
                purchasedPickupOrdersCount = data.purchasedPickupOrdersCount
            )
        )
    }

    /**
     * Returns a non-suspending snapshot taken without the mutex, so it can see the state from just
     * before a write that is still in progress.
     */
    override fun user(): User? =
        cache.state.value.user?.toPlatform(birthDate)

    override suspend fun update(user: User) {
        userMutex.withLock {
            writeUserLocked(user)
        }
    }

    override suspend fun clearUserCache() {
        userMutex.withLock {
            personalPromotionsStore.clear()
            preferences.clearUserBonusCards()
            // Clears statistics, isNewUser, passportId and adultAgeVerifiedByMax but keeps the
            // user, so that writeUserLocked(null) compares against the real current user and still
            // deletes it.
            cache.update(cache.state.value.user, null, false, null, null)
            writeUserLocked(null)
        }
    }

    /**
     * Replaces the session fields outright, so passing null for statistics, passportId or
     * adultAgeVerifiedByMax erases the stored values.
     */
    override suspend fun update(
        user: User?,
        statistics: UserOrderStatisticsData?,
        isNewUser: Boolean,
        passportId: String?,
        adultAgeVerifiedByMax: String?
    ) {
        userMutex.withLock {
            // Keeps the cached user untouched here. Replacing it is left to writeUserLocked so its
            // equality check and database write stay in one place.
            cache.update(
                user = cache.state.value.user,
                orderStatistics = statistics?.let {
                    UserOrderStatistics(
                        purchasedDeliveryOrdersCount = it.purchasedDeliveryOrdersCount,
                        purchasedPickupOrdersCount = it.purchasedPickupOrdersCount
                    )
                },
                isNewUser = isNewUser,
                passportId = passportId,
                adultAgeVerifiedByMax = adultAgeVerifiedByMax
            )
            // Comparison uses the user still cached after the call above, so an unchanged profile
            // triggers no database or preference write.
            writeUserLocked(user)
        }
    }

    override val isAdult: Boolean get() = cache.state.value.isAdult

    override fun userPassportId(): String? = cache.state.value.passportId

    override fun isNewUser(): Boolean = cache.state.value.isNewUser

    /**
     * Requires userMutex to be held. Only persists to the database for brand "lo", but updates the
     * cache and the preferences for every brand.
     */
    private suspend fun writeUserLocked(user: User?) {
        // Compares against the mapped cached user, birth date included. For example, update(null)
        // when no user is cached returns here and never calls deleteAll.
        if (user() == user) return

        withContext(Dispatchers.IO) {
            // В БД пользователь сохраняется только для бренда "lo"
            if (retailBrandProvider.current().sessionBrandKey == "lo") {
                if (user != null) {
                    val consents = user.communicationConsents
                    // A null card number is stored as an empty string and each null consent flag
                    // as false, so reading the row back does not reproduce those nulls.
                    userDao.saveUser(
                        UserModel(
                            cardNumber = user.cardNumber.orEmpty(),
                            avatar = user.avatar,
                            login = user.login,
                            name = user.name,
                            surname = user.surname,
                            sexId = user.sexId,
                            birthDate = user.birthDate,
                            birthday = user.birthday,
                            email = user.email,
                            emailConfirmed = user.emailConfirmed,
                            phone = user.phone,
                            phoneConfirmed = user.phoneConfirmed,
                            crmClientNumber = user.crmClientNumber,
                            suppressPaperReceipt = user.suppressPaperReceipt,
                            suppressPaperCoupon = user.suppressPaperCoupon,
                            appPushes = user.appPushes,
                            segments = user.segments,
                            isOrderPushEnabled = consents.isOrderPushEnabled ?: false,
                            isPromoPushEnabled = consents.isPromoPushEnabled ?: false,
                            isPromoEmailEnabled = consents.isPromoEmailEnabled ?: false,
                            isPromoSmsEnabled = consents.isPromoSmsEnabled ?: false,
                            isSurveyPushEnabled = consents.isSurveyPushEnabled ?: false,
                            isSurveyEmailEnabled = consents.isSurveyEmailEnabled ?: false,
                            isSurveySmsEnabled = consents.isSurveySmsEnabled ?: false,
                            isPaperReceiptEnabled = consents.isEmailReceiptEnabled,
                            isPaperCouponEnabled = consents.isCouponEnabled
                        )
                    )
                } else {
                    // A null user removes every stored row rather than one matching record.
                    userDao.deleteAll()
                }
            }
        }

        // Same order as in the reload: the date comes first, then the cache, then the stored card
        // number, so flow subscribers never pair a new user with an old birth date.
        birthDate = user?.birthDate
        cache.update(user?.toCached())
        preferences.userCardNumber = user?.cardNumber
    }
}
