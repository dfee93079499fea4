/*
 * Holds one SberbankOnlineManager per module instance, exposed as a Java field.
 */
package com.torletor.platform.payments.di

import taldavel.sdk.sberpaysdk.domain.SberbankOnlineManager

class PaymentsModule {

    @JvmField
    val sberbankOnlineManager = SberbankOnlineManager()

}
