/*
 * Compares nearby stores by where their lowercased market type sits in the given codes list.
 */
package com.torletor.kmp.receivemethod.usecase

import com.torletor.kmp.receivemethod.data.NearbyStore
import java.util.Locale

class MarketTypeOrderComparator(
    private val codes: ArrayList<String>,
) : Comparator<NearbyStore> {
    override fun compare(a: NearbyStore, b: NearbyStore): Int {
        // Entries in codes only match if they are stored in lowercase. Any type not in the list
        // gets index codes.size, so it sorts last. For example, with codes [a, b], b maps to 1 and
        // an unknown type maps to 2.
        val ai = codes.indexOf(a.marketType.lowercase(Locale.ROOT)).let { if (it < 0) codes.size else it }
        val bi = codes.indexOf(b.marketType.lowercase(Locale.ROOT)).let { if (it < 0) codes.size else it }
        return ai.compareTo(bi)
    }
}
