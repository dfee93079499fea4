/*
 * Shares one set of header state among the request adapters and computes per-request signing
 * headers. The sign adapter calls sign for each URL, which picks server-corrected or local time.
 * It then hashes the matching salt, the path without its query and the timestamp with the MD5
 * routine below.
 */
package com.torletor.kmp.network.headers

import com.torletor.kmp.auth.tokens.CredentialsStore
import com.torletor.kmp.network.NetworkRequestAdapter
import ru.talrolor.network.DynamicValuesProvider
import kotlin.random.Random
import kotlin.time.Clock

/**
 * Holds the state used by the request adapters: device and common headers, push brand headers
 * and the Qrator signature from [sign].
 */
class NetworkHeadersBuilder(
    val staticHeaders: NetworkStaticHeaders,
    val dynamicValues: DynamicValuesProvider,
    val credentials: CredentialsStore,
    val experiments: () -> String?,
    val qrator: QratorSigner,
) {
    val localClock: Clock = Clock.System
    val random: Random = Random.Default

    /**
     * Creates new adapter instances on every call, and all of them read this builder's state.
     */
    internal fun requestAdapters(dynamicHeaders: NetworkDynamicHeaders): List<NetworkRequestAdapter> = listOf(
        DeviceHeadersAdapter(this, dynamicHeaders),
        CommonHeadersAdapter(this, dynamicHeaders),
        PushBrandHeadersAdapter(dynamicHeaders),
        SignAdapter(this),
    )

    /** Qrator App-Version/Timestamp/Token for a specific request URL. */
    fun sign(url: String): Map<String, String> {
        val offsetSeconds = qrator.serverClock.offsetSeconds
        // Server time exists only once the clock has learned an offset; for example, now 1000.9 s
        // plus an offset of 2.5 gives 1003.4.
        val serverTime = if (offsetSeconds != null) {
            Clock.System.now().toEpochMilliseconds() / 1000.0 + offsetSeconds
        } else {
            null
        }
        // Without an offset the signer's local clock is used; toLong truncates, so 1003.4 becomes
        // "1003".
        val timestamp = (serverTime ?: qrator.localClock.now().toEpochMilliseconds() / 1000.0).toLong().toString()
        val salts = qrator.salts
        return buildMap {
            put("App-Version", qrator.appVersion)
            put("Timestamp", timestamp)
            if (salts != null) {
                val salt = if (serverTime != null) salts.forServerTime else salts.forLocalTime
                // The salt must match the clock source chosen above, and the query string is
                // dropped before hashing; with null salts no token is sent.
                put("Qrator-Token", (salt + url.substringBefore('?') + timestamp).md5())
            }
        }
    }
}

/** Lower-case hex MD5 digest of the UTF-8 bytes. */
private fun String.md5(): String {
    val bytes = encodeToByteArray()
    val bitLength = bytes.size * 8L
    // Rounds up to whole 64-byte blocks, leaving room for the marker byte and the 8-byte length: 0
    // bytes gives 64, 55 gives 64 and 56 gives 128.
    val paddedSize = ((bytes.size + 8) / 64 + 1) * 64
    val padded = ByteArray(paddedSize)
    bytes.copyInto(padded)
    // Appends the single 1 bit as byte 0x80, then writes the bit length little-endian into the
    // last 8 bytes.
    padded[bytes.size] = -128
    for (i in 0 until 8) {
        padded[paddedSize - 8 + i] = (bitLength ushr (i * 8) and 0xffL).toByte()
    }
    var a0 = 1732584193
    var b0 = -271733879
    var c0 = -1732584194
    var d0 = 271733878
    for (chunk in 0 until paddedSize step 64) {
        val words = IntArray(16)
        for (i in 0 until 16) {
            val j = i * 4 + chunk
            // Each 64-byte block is read as 16 little-endian 32-bit words.
            words[i] = (padded[j].toInt() and 0xff) or
                ((padded[j + 1].toInt() and 0xff) shl 8) or
                ((padded[j + 2].toInt() and 0xff) shl 16) or
                ((padded[j + 3].toInt() and 0xff) shl 24)
        }
        var a = a0
        var b = b0
        var c = c0
        var d = d0
        for (i in 0 until 64) {
            val f: Int
            val g: Int
            when {
                i < 16 -> {
                    f = (b and c) or (b.inv() and d)
                    g = i
                }
                i < 32 -> {
                    f = (d and b) or (d.inv() and c)
                    g = (i * 5 + 1) % 16
                }
                i < 48 -> {
                    f = b xor c xor d
                    g = (i * 3 + 5) % 16
                }
                else -> {
                    f = c xor (d.inv() or b)
                    g = i * 7 % 16
                }
            }
            val rotated = (a + f + Md5.K[i] + words[g]).rotateLeft(Md5.SHIFTS[i]) + b
            a = d
            d = c
            c = b
            b = rotated
        }
        // Block results are added onto the running state, and Int overflow wraps around.
        a0 += a
        b0 += b
        c0 += c
        d0 += d
    }
    // Emits each state word's bytes low byte first, two hex digits per byte, giving 32 characters.
    return buildString {
        for (word in intArrayOf(a0, b0, c0, d0)) {
            for (i in 0 until 4) {
                val byteBits = word ushr (i * 8)
                append("0123456789abcdef"[(byteBits and 0xff) ushr 4])
                append("0123456789abcdef"[byteBits and 0xf])
            }
        }
    }
}
