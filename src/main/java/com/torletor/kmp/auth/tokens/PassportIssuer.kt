/*
 * Issues session and passport tokens through the gateway at app start and on guest login, and
 * stores them only if the credentials epoch is still the one the request started with. Each entry
 * point checks `epochs.closing`, the epoch, the role and the stored tokens, then runs `issue`
 * through the shared `coordinator` keyed by the epoch. `issue` calls one of three gateway methods,
 * and `epochs.write(epoch)` saves the result. When that write returns false, the result becomes
 * `Failed(CANCELLED)`, so a stale response never overwrites newer credentials. Every gateway error
 * is mapped into `IssueOutcome.Failed` with the matching `NetworkResult`.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.AuthApi
import com.torletor.kmp.network.AuthScheme
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkResult
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import ru.talrolor.network.passport.AndroidSessionStatePortPassport
import ru.talrolor.network.passport.AndroidSessionStatePortSession

/**
 * Выдача session/passport-токенов на старте приложения на `GatewayClient`.
 *
 * Единый путь выдачи: проверка уже-авторизованности → нормализация неконсистентного состояния →
 * single-flight ([IssueCoordinator]) → запись под эпохой ([SessionEpochs]). Гостевой SESSION-вид
 * сохраняет только сессию, GUEST_PASSPORT — access/refresh-токены и сессию, AUTHORIZED_PASSPORT —
 * только access/refresh-токены.
 */
class PassportIssuer(
    val tokenStore: AndroidSessionStatePortPassport,
    val sessionStore: AndroidSessionStatePortSession,
    val epochs: SessionEpochs,
    private val onInconsistentState: suspend () -> SessionEndResult,
    val authScheme: () -> AuthScheme,
    transport: GatewayTransport,
    scope: CoroutineScope,
    private val prepareOnStart: suspend (Boolean) -> Unit = {},
) {
    var onStartPreparation: (suspend (Boolean) -> PassportPreparationResult)? = null

    // Only `startLogin` reads this, to hand it to `PassportLogin`; issuance itself does not read
    // the time.
    private val clock: Clock = Clock.System

    private val api = AuthApi(GatewayClient(transport, JSON))

    // Shared by every issuing entry point, so all of them use the same single-flight for a given
    // epoch.
    private val coordinator = IssueCoordinator(scope)

    // The steps run in a fixed order: prepare, normalize the authorized-without-session state,
    // read the epoch, then decide. `normalizeOnStart` must run before the role and token checks
    // because it can end the session.
    suspend fun issueOnStart(): IssueOutcome {
        // Gets true only when the stored role is AUTHORIZED, and it runs even while closing is
        // set.
        prepareOnStart(sessionStore.role() == AuthRole.AUTHORIZED)
        normalizeOnStart()?.let { return it }
        // The epoch is read before any network call, so if credentials change during the request,
        // `issue` or `epochs.write` turns the outcome into CANCELLED.
        val epoch = epochs.credentials.get()
        val kind = kind(sessionStore.role())
        if (epochs.closing.get()) return IssueOutcome.Blocked()
        // Гость выдаётся только без токенов; иная роль — при первом запуске с refresh-фичей или без токенов.
        val needPassport = !epochs.closing.get() &&
            (sessionStore.role() != AuthRole.AUTHORIZED || sessionStore.hasSession()) &&
            authScheme() == AuthScheme.PASSPORT &&
            if (sessionStore.role() == AuthRole.GUEST) {
                !tokenStore.hasTokens()
            } else {
                tokenStore.isFirstLaunchWithRefreshFeature() || !tokenStore.hasTokens()
            }
        // Example: role GUEST, scheme PASSPORT, tokens already stored gives
        // `Skipped(GUEST_PASSPORT)`. Example: role AUTHORIZED with a session, the first-launch
        // flag unset and tokens present also gives Skipped. A scheme other than PASSPORT always
        // skips here, so start never issues the SESSION kind.
        if (!needPassport) return IssueOutcome.Skipped(kind)
        return coordinator.issue(key = epoch, kind = kind) { issue(kind = kind, epoch = epoch) }
    }

    // A lock-free pre-check rejects closing, stale-epoch and authorized cases early. The same
    // checks are then repeated under the write lock before the gateway call.
    internal suspend fun issueGuestSession(epoch: Long): IssueOutcome {
        if (epochs.closing.get()) {
            guestKind()
            return IssueOutcome.Blocked()
        }
        if (epochs.credentials.get() != epoch) {
            return IssueOutcome.Failed(
                kind = guestKind(),
                result = NetworkResult.Failed(NetworkFailureReason.CANCELLED),
            )
        }
        // An authorized role skips with SESSION as the kind, whatever the auth scheme.
        if (sessionStore.role() == AuthRole.AUTHORIZED) return IssueOutcome.Skipped(IssueKind.SESSION)
        val guestKind = guestKind()
        // Проверки повторяются под WriteLock, чтобы конкурентные start/guest-login не выполнили
        // две gateway-выдачи по одному и тому же пустому состоянию.
        return epochs.withWriteLock {
            // Повторная проверка под lock'ом отсекает поздний guest-login.
            if (epochs.closing.get()) return@withWriteLock IssueOutcome.Blocked()
            if (epochs.credentials.get() != epoch) {
                return@withWriteLock IssueOutcome.Failed(
                    kind = guestKind,
                    result = NetworkResult.Failed(NetworkFailureReason.CANCELLED),
                )
            }
            // Повторная role-проверка ловит authorization, опубликованную пока ожидали WriteLock.
            if (sessionStore.role() == AuthRole.AUTHORIZED) return@withWriteLock IssueOutcome.Skipped(IssueKind.SESSION)
            // Повторная hasTokens-проверка ловит результат start/guest-конкурента, который успел
            // записать guest-пару раньше нас и не должен дублировать gateway-вызов.
            if (
                guestKind == IssueKind.GUEST_PASSPORT &&
                tokenStore.hasTokens() &&
                sessionStore.hasSession()
            ) {
                // This skip applies only to GUEST_PASSPORT and needs both the tokens and the
                // session. A SESSION-kind request still issues when a guest session already
                // exists.
                return@withWriteLock IssueOutcome.Skipped(guestKind)
            }
            // Null means no early outcome. The elvis then starts the coordinator after the write
            // lock is released, so `issue` checks closing and the epoch again.
            null
        } ?: coordinator.issue(key = epoch, kind = guestKind) {
            issue(kind = guestKind, epoch = epoch)
        }
    }

    private suspend fun normalizeOnStart(): IssueOutcome? {
        if (epochs.closing.get()) {
            kind(sessionStore.role())
            return IssueOutcome.Blocked()
        }
        // Only the state "AUTHORIZED role with no session" reaches `onInconsistentState`. A guest
        // without a session, or an authorized user with one, continues with null.
        if (sessionStore.role() != AuthRole.AUTHORIZED || sessionStore.hasSession()) return null
        // Because the role was just AUTHORIZED, this is normally AUTHORIZED_PASSPORT.
        val kind = kind(sessionStore.role())
        // Порядковые значения SessionEndResult: 0 — продолжаем старт, 1 — Failed(UNKNOWN), 2 — Blocked.
        return when (onInconsistentState().ordinal) {
            0 -> null
            1 -> IssueOutcome.Failed(
                kind = kind,
                result = NetworkResult.Failed(NetworkFailureReason.UNKNOWN),
            )
            2 -> IssueOutcome.Blocked()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Создаёт login-доменную границу с общими token/session/epoch-ресурсами issuer'а. Возвращаемый
     * объект не получает transport и scope.
     */
    fun startLogin(): PassportLogin = PassportLogin(
        tokenStore = tokenStore,
        sessionStore = sessionStore,
        epochs = epochs,
        clock = clock,
    )

    /** Выдаёт guest-passport под заданной эпохой через общий single-flight. */
    suspend fun forceGuestPassportSession(epoch: Long = epochs.credentials.get()): IssueOutcome =
        coordinator.issue(key = epoch, kind = IssueKind.GUEST_PASSPORT) {
            // No role, token or scheme check happens here, so it issues even when tokens are
            // stored. Only the closing and epoch checks inside `issue` apply. The default epoch is
            // read when the call is made.
            issue(kind = IssueKind.GUEST_PASSPORT, epoch = epoch)
        }

    /** Выдаёт заданный вид под заданной эпохой через общий single-flight. */
    suspend fun prepare(kind: IssueKind, epoch: Long): IssueOutcome =
        coordinator.issue(key = epoch, kind = kind) { issue(kind = kind, epoch = epoch) }

    // --- выполнение выдачи (под эпохой) ---

    private suspend fun issue(kind: IssueKind, epoch: Long): IssueOutcome {
        // These checks run again when the coordinator runs the block, because closing or the epoch
        // may have changed since the caller checked them.
        if (epochs.closing.get()) return IssueOutcome.Blocked()
        return when {
            // cancel-before-start: отменённая эпоха не вызывает сеть.
            epochs.credentials.get() != epoch -> IssueOutcome.Failed(
                kind = kind,
                result = NetworkResult.Failed(NetworkFailureReason.CANCELLED),
            )
            else -> when (kind) {
                IssueKind.SESSION -> guestSession(epoch = epoch)
                IssueKind.GUEST_PASSPORT -> guestPassport(epoch = epoch)
                IssueKind.AUTHORIZED_PASSPORT -> authorizedPassport(epoch = epoch)
            }
        }
    }

    // `epochs.write` returns false when the epoch no longer matches, and that is reported as
    // CANCELLED instead of Issued. HttpError and Undecodable both map to `Answered` with the raw
    // response.
    private suspend fun guestSession(epoch: Long): IssueOutcome =
        when (val r = api.authSessionGuestToken()) {
            is GatewayResult.Success -> if (epochs.write(epoch) {
                    sessionStore.saveGuestSession(
                        r.value.sessionId,
                    )
                }
            ) {
                IssueOutcome.Issued()
            } else {
                IssueOutcome.Failed(IssueKind.SESSION, NetworkResult.Failed(NetworkFailureReason.CANCELLED))
            }
            is GatewayResult.HttpError -> IssueOutcome.Failed(IssueKind.SESSION, NetworkResult.Answered(r.response))
            is GatewayResult.Undecodable -> IssueOutcome.Failed(IssueKind.SESSION, NetworkResult.Answered(r.response))
            is GatewayResult.BlockedByWaf -> IssueOutcome.Failed(IssueKind.SESSION, NetworkResult.BlockedByWaf(r.response))
            is GatewayResult.Failed -> IssueOutcome.Failed(IssueKind.SESSION, NetworkResult.Failed(r.reason, r.cause))
            is GatewayResult.Unauthorized -> IssueOutcome.Failed(IssueKind.SESSION, NetworkResult.Unauthorized(r.response, r.cause))
        }

    private suspend fun guestPassport(epoch: Long): IssueOutcome =
        when (val r = api.getPassportGuestToken()) {
            is GatewayResult.Success -> if (epochs.write(epoch) {
                    tokenStore.saveTokens(
                        r.value.accessToken,
                        r.value.expiresIn,
                        r.value.refreshToken,
                    )
                    // Tokens and session are saved in one epoch write. The GUEST_PASSPORT skip in
                    // `issueGuestSession` depends on both being present.
                    sessionStore.saveGuestSession(
                        r.value.sessionId,
                    )
                }
            ) {
                IssueOutcome.Issued()
            } else {
                IssueOutcome.Failed(IssueKind.GUEST_PASSPORT, NetworkResult.Failed(NetworkFailureReason.CANCELLED))
            }
            is GatewayResult.HttpError -> IssueOutcome.Failed(IssueKind.GUEST_PASSPORT, NetworkResult.Answered(r.response))
            is GatewayResult.Undecodable -> IssueOutcome.Failed(IssueKind.GUEST_PASSPORT, NetworkResult.Answered(r.response))
            is GatewayResult.BlockedByWaf -> IssueOutcome.Failed(IssueKind.GUEST_PASSPORT, NetworkResult.BlockedByWaf(r.response))
            is GatewayResult.Failed -> IssueOutcome.Failed(IssueKind.GUEST_PASSPORT, NetworkResult.Failed(r.reason, r.cause))
            is GatewayResult.Unauthorized -> IssueOutcome.Failed(IssueKind.GUEST_PASSPORT, NetworkResult.Unauthorized(r.response, r.cause))
        }

    private suspend fun authorizedPassport(epoch: Long): IssueOutcome =
        when (val r = api.getPassportToken()) {
            is GatewayResult.Success -> if (epochs.write(epoch) {
                    // The first-launch flag is marked in the same write as the tokens. After a
                    // successful write, the first-launch part of the start condition no longer
                    // applies, and issuing on start depends only on missing tokens.
                    tokenStore.setFirstLaunchWithRefreshFeatureChecked()
                    tokenStore.saveTokens(
                        r.value.accessToken,
                        r.value.expiresIn,
                        r.value.refreshToken,
                    )
                }
            ) {
                IssueOutcome.Issued()
            } else {
                IssueOutcome.Failed(
                    IssueKind.AUTHORIZED_PASSPORT,
                    NetworkResult.Failed(NetworkFailureReason.CANCELLED),
                )
            }
            is GatewayResult.HttpError -> IssueOutcome.Failed(IssueKind.AUTHORIZED_PASSPORT, NetworkResult.Answered(r.response))
            is GatewayResult.Undecodable -> IssueOutcome.Failed(IssueKind.AUTHORIZED_PASSPORT, NetworkResult.Answered(r.response))
            is GatewayResult.BlockedByWaf -> IssueOutcome.Failed(IssueKind.AUTHORIZED_PASSPORT, NetworkResult.BlockedByWaf(r.response))
            is GatewayResult.Failed -> IssueOutcome.Failed(IssueKind.AUTHORIZED_PASSPORT, NetworkResult.Failed(r.reason, r.cause))
            is GatewayResult.Unauthorized -> IssueOutcome.Failed(IssueKind.AUTHORIZED_PASSPORT, NetworkResult.Unauthorized(r.response, r.cause))
        }

    // Any scheme other than PASSPORT gives the session-only guest kind.
    private fun guestKind(): IssueKind = when (authScheme()) {
        AuthScheme.PASSPORT -> IssueKind.GUEST_PASSPORT
        else -> IssueKind.SESSION
    }

}

/** Вид выдачи по роли сессии. */
private fun kind(role: AuthRole): IssueKind =
    if (role == AuthRole.AUTHORIZED) IssueKind.AUTHORIZED_PASSPORT else IssueKind.GUEST_PASSPORT
