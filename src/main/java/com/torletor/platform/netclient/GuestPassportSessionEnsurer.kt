/*
 * Makes sure a guest passport session token exists, asking the session's issuer for one only when
 * needed and reporting failures. `ensure` reads the current `PassportSession` once. It returns
 * early only when four things hold: the session pair is ready, the authorization scheme is
 * `SESSION`, a non-blank token exists, and the pair's epoch has not moved since the first read.
 * Otherwise it issues a guest session. `forceGuestPassportSession` always goes to the issuer and
 * always allows error emission. Both paths pass the outcome to `handleOutcome`, which logs the
 * `Failed` and `Blocked` outcomes.
 */
package com.torletor.platform.netclient

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.auth.tokens.IssueOutcome
import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.network.AuthScheme
import com.torletor.kmp.network.NetworkResult
import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepository

/**
 * Обеспечивает наличие session header для passport guest/anonymous потока.
 *
 * Выпуск токена делегируется в [com.torletor.kmp.auth.tokens.PassportIssuer].
 */
class GuestPassportSessionEnsurer internal constructor(
    private val passportSession: () -> PassportSession,
    private val tokenProvider: TokenProvider,
    private val logger: LentaLogger,
    private val passportGuestTokenErrorRepository: PassportGuestTokenErrorRepository,
    private val errorMapper: (NetworkResult) -> BaseNetworkError,
) {

    /**
     * Гарантирует наличие актуальной guest/session session header.
     *
     * @param emitError Публиковать ли глобальное событие ошибки токена при неуспехе выпуска.
     */
    suspend fun ensure(emitError: Boolean) {
        val current = passportSession()
        val pair = current.session
        // The epoch is taken before the token is read, so a session change in between is caught by
        // the later comparison and leads to a fresh issue instead of keeping a stale token.
        val observed = pair.epoch()
        val hasSessionHeader = current.authorization.authScheme() == AuthScheme.SESSION
        if (pair.isReady() && hasSessionHeader) {
            val token = tokenProvider.getSessionToken()
            // Токен уже есть и сессия не сменилась за время проверки
            if (!token.isNullOrBlank() &&
                pair.isReady() &&
                pair.epoch() == observed
            ) {
                return
            }
        }
        // Reached when the header is not `SESSION`, the pair is not ready, the token is null or
        // blank, or the epoch changed; the credentials epoch is read at the moment of the call.
        val issuer = current.issuer
        handleOutcome(
            outcome = issuer.issueGuestSession(issuer.epochs.credentials.get()),
            emitError = emitError,
        )
    }

    /**
     * Принудительно уточняет guest session у сервера.
     */
    suspend fun forceGuestPassportSession() {
        val current = passportSession()
        val issuer = current.issuer
        val outcome = issuer.forceGuestPassportSession()
        handleOutcome(
            outcome = outcome,
            emitError = true,
        )
    }

    private fun handleOutcome(
        outcome: IssueOutcome,
        emitError: Boolean,
    ) {
        // `Issued` and `Skipped` need no action; only `Failed` and `Blocked` log and, when
        // `emitError` is true, publish the global token error.
        when (outcome) {
            is IssueOutcome.Issued,
            is IssueOutcome.Skipped -> Unit

            is IssueOutcome.Failed -> {
                // The failure cause is turned into a `BaseNetworkError` by the injected mapper
                // before logging.
                logger.logError(errorMapper(outcome.cause))
                if (emitError) {
                    passportGuestTokenErrorRepository.emitError()
                }
            }

            is IssueOutcome.Blocked -> {
                // `Blocked` carries no cause, so a generic `InternetError.OTHER` is logged
                // instead.
                logger.logError(InternetError.OTHER)
                if (emitError) {
                    passportGuestTokenErrorRepository.emitError()
                }
            }
        }
    }
}
