package ru.talrolor.ui.goods.integration

import com.torletor.platform.cart.AppStartAutoImport
import com.torletor.platform.cart.AutoImportRequest
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.analytics.buildAddToCartAnalytics
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.entity.isOutOfStock
import com.torletor.platform.services.api.addresses.AddressesService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

/**
 * App-tier implementation of the [AppStartAutoImport] port. Reports add-to-cart analytics for
 * the auto-imported goods that are in stock: with [AddRemoveSource.AUTO_START_APP] on the first
 * lookup of the session, and with [AddRemoveSource.AUTO] whenever the selected receive method
 * changes afterwards.
 *
 * Threading: an [AtomicBoolean] guards the one-shot app-start import, an [AtomicReference]
 * holds the last handled receive-method key.
 */
internal class AppStartAutoImportImpl @Inject constructor(
    private val cartCache: CartCache,
    private val cartItemAnalytics: CartItemAnalytics,
    private val addressesService: AddressesService,
) : AppStartAutoImport {

    /**
     * True until the first successful lookup takes it through compareAndSet. request() reads it
     * but never clears it.
     */
    private val isPending = AtomicBoolean(true)

    /**
     * The last receive-method key already handled. A key is reported only once, so the
     * [AddRemoveSource.AUTO] analytics fires once per real change of the receive method.
     */
    private val handledReceiveMethodKey = AtomicReference<String?>(null)

    /**
     * A deterministic identity of the currently selected receive method, or null when none is
     * known. Built from delivery type, store id, address id and zone (for delivery only) in a
     * fixed order, so the key is stable across repeated identical emissions.
     */
    private fun currentReceiveMethodKey(): String? {
        // With no delivery-mode data the key is null. A request is then only issued while the
        // app-start import is still pending.
        val data = addressesService.cachedDeliveryModeDataFlow.value ?: return null
        val type = data.type
        // The zone is only looked up for delivery. Other types always end with "|null", for
        // example "${type}|42|7|null" for store 42 and address 7.
        val zone = if (type.isDelivery) addressesService.cachedSelectedReceivingAddressFlow.value?.zoneType else null
        return "${type}|${data.storeId}|${data.addressId}|$zone"
    }

    override fun request(): AutoImportRequest? {
        val key = currentReceiveMethodKey()
        // A null key never counts as a new method.
        val isNewMethod = key != null && handledReceiveMethodKey.get() != key
        val request = AutoImportRequest(receiveMethodKey = key)
        // Nothing is marked handled here. Repeated calls before onLookupSuccess keep returning a
        // request.
        return if (isPending.get() || isNewMethod) request else null
    }

    override fun onLookupSuccess(request: AutoImportRequest?, lookup: CartLookup) {
        // A null request changes nothing and leaves the pending flag set.
        request ?: return
        // Without a key in the request the current receive method is used.
        val eventKey = request.receiveMethodKey ?: currentReceiveMethodKey()
        // The key is recorded on the app-start path too. The first method is therefore not
        // reported again later as AUTO.
        val previousKey = eventKey?.let { handledReceiveMethodKey.getAndSet(it) }
        // The first lookup of the session is the app-start import; later lookups only report
        // when the receive-method key is known and differs from the previously handled one.
        // The flag is flipped under compareAndSet so the initial event fires once even under
        // concurrent emissions.
        val source = if (isPending.compareAndSet(true, false)) {
            AddRemoveSource.AUTO_START_APP
        } else {
            // With no key available, nothing after the first lookup is ever reported.
            val changed = eventKey != null && previousKey != eventKey
            if (!changed) return
            AddRemoveSource.AUTO
        }
        // Runs only when an event is reported, and before the analytics calls.
        cartCache.confirmAutoImportFromCartScreen()

        // Only auto-added, in-stock goods are reported, each with its in-cart count.
        // allGoodsInCart still gets the full unfiltered list.
        lookup.goods
            .filter { it.isAuto && !isOutOfStock(it) }
            .forEach { goods ->
                cartItemAnalytics.addToCart(
                    buildAddToCartAnalytics(
                        goods = goods,
                        allGoodsInCart = lookup.goods,
                        cartId = lookup.cart?.id,
                        isOrderUpdating = lookup.cart?.isOrderUpdating == true,
                        addingQuantity = goods.inCartCount,
                        source = source,
                    ),
                )
            }
    }
}
