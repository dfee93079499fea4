/*
 * Turns a stream of authorized-profile effects into follow-up referral effects and the UI work
 * those effects call for. Omni Resolve effects go through resolveOmniReferral, which may produce
 * an Omni Load. Old Load effects go through loadOldReferral, which produces Old Loaded, or nothing
 * if loading fails. A third branch watches every effect and acts on it: it opens the omni sheet
 * through the shared platformState, shows snackbars, copies the promocode and opens the share
 * chooser. Output from the first two branches is interleaved in the order it is produced.
 */
package com.torletor.platform.profile.authorized.middleware

import android.content.Context
import android.content.Intent
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.kmp.profile.authorized.mvi.AuthorizedReferralPromocode
import com.torletor.platform.entity.refferal.RefferalPromocode
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.ProfileGlobalSnackbar
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import com.torletor.platform.profile.repository.ProfileDeeplinkRepository
import com.torletor.platform.profile.repository.ProfileDeeplinkType
import com.torletor.platform.profile.repository.RequestOmniReferralRepository
import com.torletor.platform.user.ClipboardRepository
import com.torletor.platform.user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class AuthorizedReferralMiddlewareLambda(
    private val requestOmniReferralRepository: RequestOmniReferralRepository,
    private val deeplinkRepository: ProfileDeeplinkRepository,
    private val userRepository: UserRepository,
    private val logger: LentaLogger,
    private val platformState: MutableStateFlow<AuthorizedPlatformState>,
    private val snackbar: GlobalSnackbarNotificator,
    private val context: Context,
    private val dispatchers: AppDispatchers,
    private val clipboardRepository: ClipboardRepository,
) : ((Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect>) {
    override fun invoke(
        effects: Flow<AuthorizedEffect>,
        direct: Flow<*>
    ): Flow<AuthorizedEffect> {
        // merge collects each of the three branches on its own, so the effects flow is collected
        // three times, once per branch.
        return merge(
            effects.filterIsInstance<AuthorizedEffect.Referral.Omni.Resolve>().mapNotNull {
                resolveOmniReferral(
                    requestOmniReferralRepository = requestOmniReferralRepository,
                    deeplinkRepository = deeplinkRepository
                )
            },
            effects.filterIsInstance<AuthorizedEffect.Referral.Old.Load>().mapNotNull {
                loadOldReferral(
                    userRepository = userRepository,
                    logger = logger
                )
            },
            // Side effects only: nothing is emitted from this branch
            effects
                .onEach {
                    when (it) {
                        is AuthorizedEffect.Referral.Omni.Loaded -> {
                            // A Loaded with openSheet false leaves the sheet state as it is; this
                            // branch never sets the flag back to false.
                            if (it.openSheet) {
                                // update applies the copy atomically to the current value, so
                                // concurrent writers of platformState do not overwrite each
                                // other's changes.
                                platformState.update {
                                    it.copy(omniReferralSheetOpen = true)
                                }
                            }
                        }
                        AuthorizedEffect.Referral.Omni.Unavailable -> {
                            snackbar.showSnackbar(
                                ProfileGlobalSnackbar.FetchReferralSuccess,
                                null
                            )
                        }
                        is AuthorizedEffect.Referral.Omni.ShareMessage -> {
                            share(
                                context = context,
                                dispatchers = dispatchers,
                                message = it.message
                            )
                        }
                        is AuthorizedEffect.Referral.Old.Copied -> {
                            snackbar.showSnackbar(
                                ProfileGlobalSnackbar.ProfileRefferalSuccessCopied,
                                null
                            )
                            // When promocode is null the snackbar above still shows but nothing is
                            // copied.
                            it.promocode?.let {
                                clipboardRepository.copy(
                                    label = "",
                                    text = it,
                                )
                            }
                        }
                        is AuthorizedEffect.Referral.Old.ShareMessage -> {
                            share(
                                context = context,
                                dispatchers = dispatchers,
                                message = it.message
                            )
                        }
                        else -> Unit
                    }
                }
                .emptyFlatMap()
        )
    }
}

/**
 * Maps the repository DTO to RefferalPromocode and then to AuthorizedReferralPromocode. A null DTO
 * gives Loaded(promocode = null), and any thrown Exception is logged and becomes null.
 */
private suspend fun loadOldReferral(
    userRepository: UserRepository,
    logger: LentaLogger
): AuthorizedEffect.Referral.Old.Loaded? {
    return try {
        val promocode = userRepository
            .loadRefferalPromocode(
                healthInfo = generateHealthInfo()
            )
            ?.let { dto ->
                RefferalPromocode(
                    dto.refferalDiscount,
                    dto.refferalMinCost,
                    dto.promocode,
                    dto.refferalDescription,
                    dto.bonusDescription,
                    dto.bonusDiscount,
                    dto.refferalForwardMessage
                )
            }

        AuthorizedEffect.Referral.Old.Loaded(
            promocode = promocode?.let {
                AuthorizedReferralPromocode(
                    it.discount,
                    it.minPrice,
                    it.promocode,
                    it.description,
                    it.bonusDescription,
                    it.bonusDiscount,
                    it.refferalForwardMessage
                )
            }
        )
    } catch (error: Exception) {
        logger.logError(error)
        null
    }
}

private suspend fun resolveOmniReferral(
    requestOmniReferralRepository: RequestOmniReferralRepository,
    deeplinkRepository: ProfileDeeplinkRepository
): AuthorizedEffect.Referral.Omni.Load? {
    // The deeplink value is read before clear() below, because after clearing it would no longer
    // match OMNI_REFERRAL.
    val openSheet: Boolean = deeplinkRepository
        .deeplinkFlow
        .value == ProfileDeeplinkType.OMNI_REFERRAL

    // Clearing consumes the deeplink, so a later Resolve does not open the sheet again for the
    // same link.
    deeplinkRepository.clear()

    // For example, no request needed with a pending OMNI_REFERRAL deeplink gives Load(true), a
    // needed request with no deeplink gives Load(false), and neither gives null.
    return if (
        requestOmniReferralRepository.sendRequestIsNeeded() || openSheet
    ) {
        // The request is recorded only on the path that returns a Load.
        requestOmniReferralRepository.requestWasSent()

        AuthorizedEffect.Referral.Omni.Load(openSheet)
    } else {
        null
    }
}

private suspend fun share(
    context: Context,
    dispatchers: AppDispatchers,
    message: String
) {
    // The plain-text send intent is built on the calling dispatcher, and only the chooser and the
    // activity start move to main.
    val sendIntent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, message)
        type = "text/plain"
    }

    withContext(dispatchers.main) {
        val shareIntent = Intent.createChooser(sendIntent, null)

        // Starting an activity from a Context that is not an Activity requires this flag.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(shareIntent)
    }
}
