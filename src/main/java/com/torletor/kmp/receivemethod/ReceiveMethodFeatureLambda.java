/*
 * Keeps the address service, analytics and logger it is constructed with in public final fields,
 * so whoever holds this object can reach all three; the references are assigned once in the
 * constructor and cannot change afterwards.
 */
package com.torletor.kmp.receivemethod;

import com.torletor.kmp.address.api.kmp.AddressService;
import com.torletor.kmp.analytics.Analytics;
import com.torletor.kmp.catalog.service.GoodsStockHttpClient;
import com.torletor.kmp.coroutine.StandardAppDispatchers;
import com.torletor.kmp.log.LentaLogger;

public final class ReceiveMethodFeatureLambda {

    public final AddressService service;
    public final Analytics analytics;

    public final LentaLogger logger;

    public ReceiveMethodFeatureLambda(AddressService service, GoodsStockHttpClient stockHttpClient, Analytics analytics, LentaLogger logger, StandardAppDispatchers standardAppDispatchers) {
        this.service = service;
        this.analytics = analytics;
        this.logger = logger;
    }
}
