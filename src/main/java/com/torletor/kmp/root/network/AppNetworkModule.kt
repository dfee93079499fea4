/*
 * Holds one network stack built from external capabilities and exposes its transports through
 * AppNetworkStack. bind builds a supervisor scope, a wiring bundle, health-metric rules and a
 * NetworkRuntime, then wraps them in AppStack. It publishes the result into the binding state flow
 * with compare-and-set and checks the closed flag both before building and after publishing.
 * bound() and the property getters read the binding on every access, so callers must call bind
 * first; before bind, or after closing, they get an IllegalStateException.
 */
package com.torletor.kmp.root.network

import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.health.HealthBody
import com.torletor.kmp.health.HealthBodyRules
import com.torletor.kmp.health.healthMetricsHooks
import com.torletor.kmp.health.rules.gateway.bonusCardsRule
import com.torletor.kmp.health.rules.gateway.catalogCategoriesRule
import com.torletor.kmp.health.rules.gateway.catalogItemDetailsRule
import com.torletor.kmp.health.rules.gateway.catalogTotalRule
import com.torletor.kmp.health.rules.gateway.loyaltyAchievementsRule
import com.torletor.kmp.health.rules.gateway.nearestHubRule
import com.torletor.kmp.health.rules.gateway.pageWidgetListRule
import com.torletor.kmp.health.rules.gateway.sendAuthCodeRule
import com.torletor.kmp.health.rules.monolith.cartItemRule
import com.torletor.kmp.health.rules.monolith.cartLookupRule
import com.torletor.kmp.health.rules.monolith.fullscreenListRule
import com.torletor.kmp.health.rules.monolith.paymentBindingAddRule
import com.torletor.kmp.health.rules.monolith.paymentBindingTaldavelRule
import com.torletor.kmp.health.rules.monolith.paymentTypeSearchRule
import com.torletor.kmp.health.rules.monolith.promoactionSearchRule
import com.torletor.kmp.health.rules.monolith.recipeSearchRule
import com.torletor.kmp.health.rules.monolith.searchItemsRule
import com.torletor.kmp.monolith.MonolithTransport
import com.torletor.kmp.network.NetworkRuntime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import ru.talrolor.network.DynamicValuesProvider

/**
 * Hold + wiring стека.
 *
 * Стек собирается один раз в [bind]; повторное подключение или подключение после закрытия
 * завершается исключением.
 */
class AppNetworkModule(
    internal val experiments: NetworkExperiments,
) : AppNetworkStack {

    /**
     * Null until bind publishes a stack. Its compareAndSet decides which of several concurrent
     * bind calls wins.
     */
    internal val binding = MutableStateFlow<Binding?>(null)

    /**
     * Volatile so that a close flag set on another thread is seen by bind's post-publish check and
     * by bound() without locking.
     */
    @Volatile
    internal var closed = false

    /**
     * The checks at the top only skip a pointless build. Another thread can still bind or close
     * during the build, so the compareAndSet and the second closed check below are the real
     * guards.
     */
    fun bind(capabilities: AppNetworkCapabilities) {
        if (closed) {
            error("Сеть закрыта")
        }
        if (binding.value != null) {
            error("Сеть уже подключена")
        }

        val passport = capabilities.passport
        val hooks = capabilities.hooks
        val cancelInFlightExtra = capabilities.cancelInFlightExtra
        // SupervisorJob puts a Job into the context, so the checkNotNull on
        // scope.coroutineContext[Job] further down cannot fail. That same Job is handed to the
        // runtime.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        // wiring.passportSession is read only after the NetworkRuntime constructor has run. If it
        // is still null at that point, bind throws before anything is published.
        val wiring = WiringBundle(passport, scope, cancelInFlightExtra::invoke)
        // Правила метрик здоровья по типу тела ответа и имени операции.
        val rules = HealthBodyRules(
            mapOf(
                HealthBody.MONOLITH_REST to mapOf(
                    "CartItemAdd" to cartItemRule,
                    "CartItemDelete" to cartItemRule,
                    "CartItemModify" to cartItemRule,
                    "CartLookup" to cartLookupRule,
                    "PaymentTypeSearch" to paymentTypeSearchRule,
                    "PromoactionSearch" to promoactionSearchRule,
                    "RecipeSearch" to recipeSearchRule,
                    "paymentBindingAdd" to paymentBindingAddRule,
                ),
                HealthBody.GATEWAY to mapOf(
                    "catalogCategories" to catalogCategoriesRule,
                    "catalogItemsDetails" to catalogItemDetailsRule,
                    "catalogItemsFavorites" to catalogTotalRule,
                    "catalogItemsListing" to catalogTotalRule,
                    "catalogItemsPurchases" to catalogTotalRule,
                    "catalogItemsRecommendations" to catalogTotalRule,
                    "getBonusCards" to bonusCardsRule,
                    "getNearestHub" to nearestHubRule,
                    "getPageWidgetList" to pageWidgetListRule,
                    "getWidgetPageByIdAndType" to pageWidgetListRule,
                    "getUserLoyaltyAchievements" to loyaltyAchievementsRule,
                    "sendAuthCode" to sendAuthCodeRule,
                ),
                HealthBody.MONOLITH_JSON_RPC to mapOf(
                    "PaymentBindingTaldavel" to paymentBindingTaldavelRule,
                    "fullscreenGetList" to fullscreenListRule,
                    "searchItems" to searchItemsRule,
                ),
            ),
        )
        // Arguments are positional and must stay in this order. Health-metric hooks wrap
        // hooks.healthMetrics with the rules table above.
        val runtime = NetworkRuntime(
            capabilities.engine,
            capabilities.environment,
            capabilities.staticHeaders,
            capabilities.dynamicValues,
            passport.credentialsStore,
            experiments,
            capabilities.qrator,
            wiring,
            hooks.defaultHooks,
            healthMetricsHooks(hooks.healthMetrics, rules),
            checkNotNull(scope.coroutineContext[Job]),
        )
        val stack = AppStack(
            runtime = runtime,
            passportSession = checkNotNull(wiring.passportSession) { "Рантайм собрался без паспортной сборки" },
            scope = scope,
        )

        val newBinding = Binding(stack, capabilities.dynamicValues)
        // Succeeds only if no binding exists. A losing bind closes the stack it just built,
        // cancelling its scope and shutting down its executor, then throws.
        val installed = binding.compareAndSet(null, newBinding)
        if (!installed) {
            stack.close()
            error("Сеть уже подключена")
        }
        // If the module was closed while the stack was being built, take the binding back and close it.
        if (closed && binding.compareAndSet(newBinding, null)) {
            // This runs only when this call removed its own binding. If closed is set but the
            // binding no longer equals newBinding, the condition is false and bind returns without
            // error.
            stack.close()
            error("Сеть закрыта")
        }
    }

    /**
     * closed is checked first, so after close the error says the network is closed even if a
     * binding is still stored.
     */
    fun bound(): AppNetworkStack {
        if (closed) {
            error("Сеть закрыта")
        }
        return binding.value?.stack ?: error("Не подключена сеть")
    }

    /**
     * Each getter goes through bound() on every read rather than caching, so it throws before bind
     * or after close.
     */
    override val monolith: MonolithTransport
        get() = bound().monolith

    override val passportSession: PassportSession
        get() = bound().passportSession

    override val v1: GatewayTransport
        get() = bound().v1

    /**
     * MutableStateFlow.compareAndSet compares by equals. Two Bindings are equal only when their
     * dynamicValues are equal and they hold the same AppStack instance, because AppStack does not
     * override equals.
     */
    internal data class Binding(
        val stack: AppStack,
        val dynamicValues: DynamicValuesProvider,
    )
}
