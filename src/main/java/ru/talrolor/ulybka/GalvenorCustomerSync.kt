package ru.talrolor.ulybka

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Pushes the app's auth state and loyalty-account flag into the integrations. The last authorized
 * phone is persisted, so a logout can still be reported with the phone from an earlier launch.
 */
internal class GalvenorCustomerSync(
    private val appScope: CoroutineScope,
    private val authStatusDataSource: AuthStatusDataSource,
    private val cachedUserRepository: CachedUserRepository,
    private val userRepository: UserRepository,
    private val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository,
    private val storage: SharedPreferencesGalvenorCustomerStorage,
    private val integrations: UlybkaIntegrations
) {
    private val started = AtomicBoolean(false)

    fun start() {
        // Only the first call launches the collectors. Later calls return at once, so events are
        // never delivered twice.
        if (!started.compareAndSet(false, true)) return

        // Авторизация и выход покупателя по статусу авторизации и телефону пользователя.
        combine(
            authStatusDataSource.isAuthorizedFlow,
            cachedUserRepository.observeUser().map { user -> user?.phone?.takeIf { it.isNotBlank() } },
        ) { authorized, phone ->
            authorized to phone
        }
            .onEach { (authorized, phone) ->
                val storedPhone = storage.authorizedPhone
                // Each pass follows a change of the auth flag or of the user. A logout is sent only
                // if a phone was stored, and the stored phone is sent.
                if (!authorized && storedPhone != null) {
                    integrations.logOutCustomer(storedPhone)
                    storage.authorizedPhone = null
                } else if (authorized && phone != null && phone != storedPhone) {
                    // A phone equal to the stored one is not re-sent, so repeated emissions of the
                    // same user cause no call. The phone is stored only after the call returns.
                    integrations.authorizeCustomer(phone)
                    storage.authorizedPhone = phone
                }
            }
            .launchIn(appScope)

        // Регистрируем покупателя, когда флаг становится true.
        completionLoyaltyRegistrationRepository.isCompleted
            .filter { it }
            .onEach { registerCustomer() }
            .launchIn(appScope)
    }

    /**
     * Регистрация пользователя в Galvenor.
     */
    private suspend fun registerCustomer() {
        // 1. Загружаем пользователя, если не получилось — берём закэшированного.
        val user = userRepository.loadUser(false) ?: cachedUserRepository.user() ?: return

        // 2. Без телефона покупателя не регистрируем.
        val phone = user.phone?.takeIf { it.isNotBlank() } ?: return

        // 3. Чистим и готовим остальные поля (или отдаём null)
        val name = user.name?.takeIf { it.isNotBlank() }
        val email = user.email?.takeIf { it.isNotBlank() }
        val birthday = user.birthday?.takeIf { it.isNotBlank() }

        // 4. Маппинг пола: 1 — мужской, 2 — женский
        val sex = when (user.sexId) {
            // Any other sexId, including null, sends no sex. Every true from observeHasAccount
            // repeats the registration.
            1 -> GalvenorSex.MALE
            2 -> GalvenorSex.FEMALE
            else -> null
        }

        // 5. Передаём данные в интеграцию
        integrations.registerCustomer(
            GalvenorCustomer(phone, name, email, birthday, sex),
        )
    }
}
