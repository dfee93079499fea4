/*
 * Reads the signing certificates of an installed package and hashes each one with getDigest.
 * extractFingerprints calls getApplicationSignatureDigest and formats each digest as an uppercase
 * hex fingerprint.
 */
package com.yandex.pay.internal.strategy.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import com.yandex.pay.core.utils.ext.getPackageInfoCompat
import java.math.BigInteger
import java.security.MessageDigest

internal object StrategyUtils {

    internal fun extractFingerprints(packageManager: PackageManager, packageName: String): ArrayList<String>? {
        return try {
            getApplicationSignatureDigest(packageManager, packageName).map {
                // The width is twice the byte count so that leading zero bytes survive, and
                // BigInteger(1, ...) keeps the value non-negative. For example, a 20-byte SHA-1
                // digest is formatted with %040X.
                String.format("%0${(it.size shl 1)}X", BigInteger(1, it))
            } .toCollection(ArrayList())
        } catch (e: Exception) {
            // Any failure, such as a null signing info hitting the non-null assertion, yields null
            // instead of an exception.
            null
        }
    }

    fun getApplicationSignatureDigest(packageManager: PackageManager, packageName: String): ArrayList<ByteArray> {
        return if (Build.VERSION.SDK_INT >= 28) {
            val info: PackageInfo = packageManager
                .getPackageInfoCompat(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            val signInfo = info.signingInfo!!
            // With several signers the current APK signers are hashed; otherwise the certificate
            // history is hashed, which includes any rotated past certificates.
            if (signInfo.hasMultipleSigners()) {
                signInfo.apkContentsSigners.map {
                    getDigest(it)
                }.toCollection(ArrayList())
            } else {
                signInfo.signingCertificateHistory.map {
                    getDigest(it)
                }.toCollection(ArrayList())
            }
        } else {
            packageManager.getPackageInfoCompat(packageName, PackageManager.GET_SIGNATURES).signatures!!.map {
                getDigest(it)
            }.toCollection(ArrayList())
        }
    }

    fun getDigest(signature: Signature): ByteArray {
        val md = MessageDigest.getInstance("SHA")
        md.update(signature.toByteArray())

        return md.digest()
    }
}
