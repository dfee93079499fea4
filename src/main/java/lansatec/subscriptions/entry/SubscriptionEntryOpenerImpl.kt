/*
 * Decides whether a subscription entry link, from a CMS section or from a button, should open
 * subscription details, and then opens them. Both entry points pass through
 * shouldHideRestrictedOfflineEntry and then into openInternal, which logs analytics and branches
 * on auth state. Guests from START get a pending open stored in subscriptionsCache and are sent to
 * authentication, while authorized users continue on the io dispatcher in openForAuthorized, which
 * loads the subscriptions user, matches the content guid and navigates on main. After
 * authorization, resumePendingOpenAfterAuthIfNeeded picks up the pending open, and a logout clears
 * both cached fields.
 */
package lansatec.subscriptions.entry

import lansatec.subscriptions.SubscriptionsGlobalSnackbar

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.subscriptions.SubscriptionsCommand
import com.lansatec.subscriptions.entity.SubscriptionsUser
import com.lansatec.subscriptions.entry.SubscriptionEntryAnalytics
import com.lansatec.subscriptions.entry.SubscriptionEntryLink
import com.lansatec.subscriptions.entry.SubscriptionEntryLoadResult
import com.lansatec.subscriptions.entry.SubscriptionEntryMatcher
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.lansatec.subscriptions.entry.SubscriptionEntryResolveResult
import com.lansatec.subscriptions.entry.SubscriptionEntrySource
import com.lansatec.subscriptions.entry.SubscriptionEntrySubscriptionsCache
import com.lansatec.subscriptions.entry.SubscriptionEntrySubscriptionsLoader
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.toggle.TogglesRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionEntryOpenerImpl(
    private val dispatchers: AppDispatchers,
    private val appScope: CoroutineScope,
    private val router: Router,
    private val authStatusDataSource: AuthStatusDataSource,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val subscriptionsCache: SubscriptionEntrySubscriptionsCache,
    private val subscriptionStatusRuntime: SubscriptionStatusRuntime,
    private val togglesRepository: TogglesRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val analytics: SubscriptionEntryAnalytics,
) : SubscriptionEntryOpener {

    /**
     * Runs for the lifetime of appScope, so the cache is cleared on every logout and not only the
     * first one.
     */
    init {
        // Drops cached entry state once the user logs out.
        val flow = authStatusDataSource
        appScope.launch(dispatchers.io) {
            // Seeding with the current state means only a true-to-false transition clears the
            // cache; an initial false emission for someone who is already a guest leaves it
            // untouched.
            var wasAuthorized = flow.isAuthorized()
            flow.isAuthorizedFlow.collect { nowAuthorized ->
                if (!nowAuthorized && wasAuthorized) {
                    subscriptionsCache.pendingOpen = null
                    subscriptionsCache.subscriptionsUser = null
                }
                // Updated on every emission so that after a re-login, a later logout is detected
                // again.
                wasAuthorized = nowAuthorized
            }
        }
    }

    /**
     * True means the link was consumed, even when nothing opens. False lets the caller handle it,
     * and happens for an unknown section, a non-entry link, a disabled experiment or a link
     * without a content guid.
     */
    override fun tryOpenFromCmsLink(link: String, sectionId: String?, sectionTitle: String?): Boolean {
        // A null or unrecognised sectionId falls into else, which returns false.
        val source = when (sectionId) {
            SECTION_ID_PROFILE -> SubscriptionEntrySource.PROFILE
            SECTION_ID_ORDER_HISTORY -> SubscriptionEntrySource.ORDER_HISTORY
            SECTION_ID_START -> SubscriptionEntrySource.START
            SECTION_ID_CATEGORIES -> SubscriptionEntrySource.CATEGORIES
            else -> null
        } ?: return false
        if (!SubscriptionEntryLink.isSubscriptionEntryLink(link)) return false
        if (!isEntryExperimentEnabled(source)) return false
        val contentGuid = SubscriptionEntryLink.extractContentGuid(link) ?: return false

        // Restricted offline entries are swallowed: the link counts as handled but nothing opens
        // and no analytics are sent.
        if (shouldHideRestrictedOfflineEntry(link)) {
            return true
        }

        val isAuthorized = authStatusDataSource.isAuthorized()
        // Guests open only from START, which leads to authentication. Authorized users open only
        // when hasActualSubscriptions is exactly false, so a null (unknown) or true value skips
        // opening but still returns true.
        val shouldOpen = if (!isAuthorized) {
            source == SubscriptionEntrySource.START
        } else {
            subscriptionStatusRuntime.hasActualSubscriptions.value == false
        }
        if (shouldOpen) {
            openInternal(
                link = link,
                contentGuid = contentGuid,
                source = source,
                sectionId = sectionId,
                sectionTitle = sectionTitle,
            )
        }
        return true
    }

    /**
     * Unlike the CMS path, this skips section mapping, the experiment toggle and the
     * subscription-status gate. A link without a guid shows the deeplink error snackbar on main.
     */
    override fun openFromButton(source: SubscriptionEntrySource, link: String) {
        val contentGuid = SubscriptionEntryLink.extractContentGuid(link)
        if (contentGuid == null) {
            appScope.launch(dispatchers.main) {
                globalSnackbarNotificator.showSnackbar(SubscriptionsGlobalSnackbar.SubscriptionsDeeplinkError)
            }
            return
        }
        if (shouldHideRestrictedOfflineEntry(link)) {
            return
        }
        openInternal(
            link = link,
            contentGuid = contentGuid,
            source = source,
            sectionId = null,
            sectionTitle = null,
        )
    }

    /**
     * Does nothing for guests, so their pending open survives until discardPendingOpenIfGuest or a
     * later authorized call.
     */
    override fun resumePendingOpenAfterAuthIfNeeded() {
        if (!authStatusDataSource.isAuthorized()) return
        val pending = subscriptionsCache.pendingOpen
        // Cleared before launching, so each stored pending open is consumed at most once, even if
        // the coroutine below then does nothing.
        subscriptionsCache.pendingOpen = null
        if (pending != null) {
            appScope.launch(dispatchers.io) {
                val statusUpdated = subscriptionStatusRuntime.refreshAfterAuthorization()
                // Opens only when the refresh returns exactly false. True or null leave the
                // pending open dropped without navigating.
                if (statusUpdated == false) {
                    // Guid and offline restriction are checked again from the stored link, now
                    // against the refreshed status.
                    val guid = SubscriptionEntryLink.extractContentGuid(pending.link) ?: return@launch
                    if (shouldHideRestrictedOfflineEntry(pending.link)) return@launch
                    openForAuthorized(guid, pending.source)
                }
            }
        }
    }

    /**
     * Prevents a later successful authorization from resuming an open that the guest abandoned.
     */
    override fun discardPendingOpenIfGuest() {
        if (!authStatusDataSource.isAuthorized()) {
            subscriptionsCache.pendingOpen = null
        }
    }

    /**
     * A link without an extractable guid is never hidden.
     */
    override fun shouldHideRestrictedOfflineEntry(link: String): Boolean {
        val contentGuid = SubscriptionEntryLink.extractContentGuid(link) ?: return false
        return !subscriptionStatusRuntime.isOfflinePurchaseAllowed(contentGuid)
    }

    private fun openInternal(
        link: String,
        contentGuid: String,
        source: SubscriptionEntrySource,
        sectionId: String?,
        sectionTitle: String?,
    ) {
        // Analytics record auth state at the moment of the press. typeId is 5 for CMS section
        // opens (non-null sectionId) and null for button opens.
        val authorized = authStatusDataSource.isAuthorized()
        analytics.entryPressed(
            source = source,
            contentGuid = contentGuid,
            placeId = sectionId,
            relationId = sectionTitle,
            typeId = if (sectionId != null) 5 else null,
            auth = authorized,
            link = link,
        )
        // Guests from any source other than START are logged in analytics but get no navigation
        // and no pending open.
        if (!authorized) {
            if (source == SubscriptionEntrySource.START) {
                // Stored before navigating, so the pending open is in the cache when
                // resumePendingOpenAfterAuthIfNeeded runs after authentication.
                subscriptionsCache.pendingOpen = SubscriptionEntrySubscriptionsCache.PendingOpen(
                    source = source,
                    link = link,
                )
                appScope.launch(dispatchers.main) {
                    router.navigate(SubscriptionsCommand.OpenSubscriptionEntryAuthentication)
                }
            }
            return
        }
        appScope.launch(dispatchers.io) {
            openForAuthorized(contentGuid, source)
        }
    }

    /**
     * Must run off main: it may load subscriptions and switches to main only for UI. Each failure
     * (no user, no match, no subscription data) shows the same deeplink error snackbar.
     */
    private suspend fun openForAuthorized(contentGuid: String, source: SubscriptionEntrySource) {
        val user = ensureSubscriptionsLoaded()
        if (user == null) {
            showSnackbarOnMain(SubscriptionsGlobalSnackbar.SubscriptionsDeeplinkError)
            return
        }
        val resolved = SubscriptionEntryMatcher.findByContentGuid(user, contentGuid)?.let { match ->
            val resolvedContentGuid = match.contentGuid.ifBlank { contentGuid }
            SubscriptionEntryResolveResult(
                subscription = match,
                contentGuid = resolvedContentGuid,
                source = source,
            )
        }
        if (resolved == null) {
            showSnackbarOnMain(SubscriptionsGlobalSnackbar.SubscriptionsDeeplinkError)
            return
        }
        val subscriptionToShow = resolved.subscription.data.subscription
        if (subscriptionToShow == null) {
            showSnackbarOnMain(SubscriptionsGlobalSnackbar.SubscriptionsDeeplinkError)
            return
        }
        // When subscriptionInfo is null, both extra-info arguments become empty strings.
        val subscriptionInfo = user.subscriptionInfo
        val activeActual = resolveActiveActualSubscription(user)
        withContext(dispatchers.main) {
            router.navigate(
                SubscriptionsCommand.OpenSubscriptionDetails(
                    args = SubscriptionDetailsArguments(
                        extraInfoCashback = subscriptionInfo?.extraInfoCashback ?: "",
                        extraInfoDiscount = subscriptionInfo?.extraInfoDiscount ?: "",
                        contentGuid = resolved.contentGuid,
                        subscription = subscriptionToShow,
                        activeActualSubscription = activeActual,
                        hasCouponSubscriptions = user.subscriptionCoupons.isNotEmpty(),
                        source = source.analyticsValue,
                    ),
                ),
            )
        }
    }

    /**
     * Picks the first actual subscription whose status is ACTIVE. A null user, an empty list or no
     * active entry yields null.
     */
    private fun resolveActiveActualSubscription(user: SubscriptionsUser?): Subscription.Data.Subscription? {
        return user?.actualSubscriptions
            .orEmpty()
            .firstOrNull { it.data.subscription?.status == Subscription.Data.Subscription.Status.ACTIVE }
            ?.data
            ?.subscription
    }

    private suspend fun showSnackbarOnMain(snackbar: SubscriptionsGlobalSnackbar) {
        withContext(dispatchers.main) {
            globalSnackbarNotificator.showSnackbar(snackbar)
        }
    }

    /**
     * Cache first. Only a Success result is stored, so a failed load is retried on the next call
     * rather than cached as null.
     */
    private suspend fun ensureSubscriptionsLoaded(): SubscriptionsUser? {
        subscriptionsCache.subscriptionsUser?.let { return it }
        // isAuthorized is passed as true because this is reached only from paths that have already
        // checked authorization.
        val result = SubscriptionEntrySubscriptionsLoader.load(
            isAuthorized = true,
            load = { subscriptionsRepository.getSubscriptions() },
        )
        return when (result) {
            is SubscriptionEntryLoadResult.Success -> {
                subscriptionsCache.subscriptionsUser = result.subscriptionsUser
                result.subscriptionsUser
            }

            else -> null
        }
    }

    /**
     * Each source with its own experiment toggle is gated by it; any other source counts as
     * enabled.
     */
    private fun isEntryExperimentEnabled(source: SubscriptionEntrySource): Boolean {
        return when (source) {
            SubscriptionEntrySource.PROFILE -> togglesRepository.expSubscriptionEntryProfile()
            SubscriptionEntrySource.START -> togglesRepository.expSubscriptionEntryStart()
            SubscriptionEntrySource.CATEGORIES -> togglesRepository.expSubscriptionEntryCategories()
            SubscriptionEntrySource.CASHBACK_CATEGORIES -> togglesRepository.expSubscriptionEntryCashbackCategories()
            SubscriptionEntrySource.ORDER_HISTORY -> togglesRepository.expSubscriptionEntryOrderHistory()
            else -> true
        }
    }

    /**
     * Section ids compared verbatim against the sectionId argument in tryOpenFromCmsLink.
     */
    private companion object {
        const val SECTION_ID_PROFILE = "2decfa56-3d83-47a0-b958-f0d9af42e1d1"
        const val SECTION_ID_START = "3e72563b-6de2-47f8-9ec2-741968bc9dce"
        const val SECTION_ID_CATEGORIES = "7a8ae7a5-9f63-4216-ac9c-73edd93c84c5"
        const val SECTION_ID_ORDER_HISTORY = "f42dfcab-105e-4e3a-817e-ec2d31817395"
    }
}
