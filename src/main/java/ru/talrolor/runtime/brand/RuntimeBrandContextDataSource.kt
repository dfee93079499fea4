/*
 * Maps a brand key to the RuntimeBrandContext with the brand, platform and session values that go
 * with it, and publishes the context for the current brand. current() reads brand.currentBrand and
 * converts it through context(). observe() returns a StateFlow that is built lazily on first use
 * and collected in applicationScope. The flow emits a new context for each brand key that the
 * Brand subscription delivers.
 */
package ru.talrolor.runtime.brand

import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.application.type.runtime.RuntimeBrandContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class RuntimeBrandContextDataSource(
    private val applicationScope: CoroutineScope,
    private val brand: Brand,
    applicationType: ApplicationType,
) : RetailBrandProvider {
    /**
     * Shared instance that context() returns whenever the requested ApplicationType equals the one
     * passed to the constructor.
     */
    internal val defaultContext = RuntimeBrandContext(
        applicationType = applicationType,
        xRetailBrand = "lo",
        xPlatform = "omniapp",
        sessionBrandKey = "lo",
    )

    override fun current(): RuntimeBrandContext = context(brand.currentBrand)

    override fun default(): RuntimeBrandContext = defaultContext

    override fun observe(): StateFlow<RuntimeBrandContext> {
        return contextFlow
    }

    // Emits the current context, then one per brand change until the subscription ends.
    private val contextFlow: StateFlow<RuntimeBrandContext> by lazy {
        // Eagerly starts collecting as soon as the lazy value is first read, so the subscription
        // stays open until applicationScope ends or next() returns null. After the loop ends, the
        // StateFlow keeps the last context it received.
        flow {
            val subscription = brand.states()
            try {
                emit(current())
                while (true) {
                    // A null from next() ends the stream. The finally block closes the
                    // subscription whether the loop ends this way or by cancellation.
                    val brandKey = subscription.next() ?: break
                    emit(context(brandKey))
                }
            } finally {
                subscription.close()
            }
        }.stateIn(
            scope = applicationScope,
            started = SharingStarted.Eagerly,
            initialValue = current(),
        )
    }

    fun context(brandKey: String): RuntimeBrandContext {
        // valueOf throws for a key that names no ApplicationType.
        val applicationType = ApplicationType.valueOf(brandKey)
        return when (applicationType) {
            defaultContext.applicationType -> defaultContext
            else -> {
                // For example, MONETKA gives xRetailBrand and sessionBrandKey "mntk" and xPlatform
                // "mntkapp". UTKONOS gives "utk" for the brand but "loapp" for the platform.
                val serverBrand = applicationType.toServerBrand()
                RuntimeBrandContext(
                    applicationType = applicationType,
                    xRetailBrand = serverBrand,
                    xPlatform = applicationType.toWebsiteContext(),
                    sessionBrandKey = serverBrand,
                )
            }
        }
    }
}

private fun ApplicationType.toServerBrand(): String {
    return when (this) {
        // Three application types share the same server brand value.
        ApplicationType.LENTA, ApplicationType.RETAIL, ApplicationType.RETAIL_REVIZOR -> "lo"
        ApplicationType.UTKONOS -> "utk"
        ApplicationType.MONETKA -> "mntk"
        ApplicationType.OBI -> "obi"
        ApplicationType.REMI -> "remi"
        ApplicationType.ULYBKA_RADUGI -> "ulybka_radugi"
    }
}

private fun ApplicationType.toWebsiteContext(): String {
    return when (this) {
        ApplicationType.LENTA -> "loapp"
        ApplicationType.UTKONOS -> "loapp"
        ApplicationType.MONETKA -> "mntkapp"
        ApplicationType.OBI -> "obiapp"
        ApplicationType.REMI -> "remi"
        ApplicationType.RETAIL_REVIZOR, ApplicationType.RETAIL, ApplicationType.ULYBKA_RADUGI -> "omniapp"
    }
}
