/*
 * Loads a certificate from a raw resource, found by name at runtime, into a keystore under the
 * given alias. A missing resource is silently skipped.
 */
@file:JvmName("OnRecivedSslErrorMiddlewareKt")

package com.torletor.platform.cart.webpayment.mvi.middleware

import android.content.Context
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory

@Throws(
    KeyStoreException::class,
    CertificateException::class
)
fun KeyStore.addPemCertificate(
    context: Context,
    resName: String,
    alias: String
) {
    val res = context.getResources().getIdentifier(resName, "raw", context.getPackageName())
    // getIdentifier returns 0 when no raw resource has that name, so the keystore is left
    // unchanged.
    if (res == 0) {
        return
    }
    // use closes the stream even if parsing throws. A CertificateException propagates to the
    // caller, and an existing entry with the same alias is replaced.
    context.getResources().openRawResource(res).use { caInput ->
        val ca = CertificateFactory.getInstance("X.509").generateCertificate(caInput)
        setCertificateEntry(alias, ca)
    }
}
