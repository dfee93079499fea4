/*
 * Connects Android-side services to a shared app container in one pass. It wraps the platform
 * logger in the container's logger interface and attaches it to the logger port, binds toggle
 * capabilities and then analytics capabilities to their ports, and finally installs a listing
 * platform in the listing module. The logger and listing steps throw if something is already
 * attached there. Steps run in order and are not rolled back, so a failure at a later step leaves
 * the earlier bindings in place.
 */
package ru.talrolor.kmp

import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.analytics.api.platform.AnalyticsCapabilities
import com.torletor.kmp.root.app.AppContainer
import com.torletor.kmp.root.services.AppListingPlatform
import com.torletor.kmp.toggle.api.platform.ToggleCapabilities
import com.torletor.platform.analytics.kmp.KmpAnalyticsCartSource
import com.torletor.platform.analytics.kmp.KmpAnalyticsFulfillmentSource
import com.torletor.platform.analytics.kmp.KmpAnalyticsUserSource
import com.torletor.platform.analytics.kmp.KmpCoreAnalyticsProvider
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.toggle.TogglesRepository
import dagger.Lazy
import ru.talrolor.config.growthbook.GrowthBookToggleEvaluator
import ru.talrolor.config.growthbook.GrowthBookToggleRefreshTrigger
import ru.talrolor.config.growthbook.LentaToggleSessionDiagnostics
import ru.talrolor.config.growthbook.PreferenceToggleOverrideStore
import ru.talrolor.config.growthbook.RoomDeprecatedIdsStore
import ru.talrolor.config.growthbook.RoomToggleSnapshotStore
import ru.talrolor.kmp.listing.`AndroidListingPlatform$$ExternalSyntheticLambda0`
import ru.talrolor.kmp.listing.FavoritesAnalytics
import com.torletor.kmp.log.LentaLogger as KmpLogger

/**
 * Analytics and listing dependencies arrive as dagger Lazy holders, so those that bind resolves
 * are created only when it calls get() on them; the toggle evaluator and stores arrive already
 * built.
 */
internal class KmpAppRootBinder(
    private val platformLogger: LentaLogger,
    private val analyticsProvider: Lazy<KmpCoreAnalyticsProvider>,
    private val userSource: Lazy<KmpAnalyticsUserSource>,
    private val cartSource: Lazy<KmpAnalyticsCartSource>,
    private val fulfillmentSource: Lazy<KmpAnalyticsFulfillmentSource>,
    private val toggleEvaluator: GrowthBookToggleEvaluator,
    private val toggleSnapshotStore: RoomToggleSnapshotStore,
    private val deprecatedIdsStore: RoomDeprecatedIdsStore,
    private val toggleRefreshTrigger: GrowthBookToggleRefreshTrigger,
    private val toggleSessionDiagnostics: LentaToggleSessionDiagnostics,
    toggleOverrideStore: PreferenceToggleOverrideStore,
    private val cartItemAnalytics: Lazy<CartItemAnalytics>,
    private val togglesRepository: Lazy<TogglesRepository>
) {
    /**
     * Meant to run once per container. A second call fails at the logger receiver check because
     * that slot is already filled.
     */
    fun bind(container: AppContainer) {
        val coreContainer = container.core
        // Adapter that forwards the shared logger interface to the platform logger. Null file and
        // message values become empty strings, so the platform logger always gets non-null text,
        // and debug messages always go out under one fixed tag.
        val kmpLogger = object : KmpLogger {
            override fun logDebug(message: String?) {
                platformLogger.logDebug("AddressService", message.orEmpty())
            }
            override fun logWarning(file: String?, message: String?, exception: Throwable?) {
                platformLogger.logWarning(file.orEmpty(), message.orEmpty(), exception)
            }
            override fun logError(throwable: Throwable) {
                platformLogger.logError(throwable)
            }
        }
        val loggerPort = coreContainer.loggerPort
        // Attaching is refused once the port has started or closed, so binding has to come before
        // the container starts; KmpAppRootHolder.start keeps that order.
        if (loggerPort.started || loggerPort.closed) {
            error("Logger \u0443\u0436\u0435 \u0437\u0430\u043f\u0443\u0449\u0435\u043d \u0438\u043b\u0438 \u0437\u0430\u043a\u0440\u044b\u0442")
        }
        // Only one receiver may be attached to the logger port
        if (!loggerPort.receiver.compareAndSet(null, kmpLogger)) {
            error("\u041f\u043e\u043b\u0443\u0447\u0430\u0442\u0435\u043b\u044c Logger \u0443\u0436\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0451\u043d")
        }
        coreContainer.togglePort.bind(
            ToggleCapabilities(
                evaluator = toggleEvaluator,
                deprecatedStore = deprecatedIdsStore,
                snapshotStore = toggleSnapshotStore,
                trigger = toggleRefreshTrigger,
                sessionDiagnostics = toggleSessionDiagnostics
            )
        )
        coreContainer.analyticsPort.bind(
            AnalyticsCapabilities(
                providers = listOf(analyticsProvider.get()),
                user = userSource.get(),
                cart = cartSource.get(),
                address = fulfillmentSource.get()
            )
        )
        val platform = AppListingPlatform(
            analytics = FavoritesAnalytics(cartItemAnalytics),
            mappingOptions = `AndroidListingPlatform$$ExternalSyntheticLambda0`(togglesRepository),
        )
        // Same one-shot guard as the logger: if a listing platform is already present, bind
        // throws.
        if (!container.listingModule.platform.compareAndSet(null, platform)) {
            error("\u041f\u043b\u0430\u0442\u0444\u043e\u0440\u043c\u0430 \u043b\u0438\u0441\u0442\u0438\u043d\u0433\u043e\u0432 \u0443\u0436\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0430")
        }
    }
}
