/*
 * Records membership in three clubs, whether the zoo club API is available, and a teaser text and
 * URL for two of the clubs. Equality is generated, while the hash and string form are written by
 * hand. A shared EMPTY value serves as the blank status.
 */
package com.torletor.platform.entity.clubs

data class ClubsStatus(
        val lentaBarClubTeaser: String,
        val discoveryClubUrl: String,
        val isZooClubApiAvailable: Boolean,
        val isZooClubMember: Boolean,
        val isLentaBarClubMember: Boolean,
        val isDiscoveryClubMember: Boolean
) {
    // Hash and string form follow the club order rather than the constructor order.
    override fun hashCode(): Int {
        // The hash uses all six properties, the same set the generated equals compares, so equal
        // statuses always share a hash.
        var result = isZooClubApiAvailable.hashCode()
        result = result * 31 + isZooClubMember.hashCode()
        result = result * 31 + isLentaBarClubMember.hashCode()
        result = result * 31 + lentaBarClubTeaser.hashCode()
        result = result * 31 + isDiscoveryClubMember.hashCode()
        result = result * 31 + discoveryClubUrl.hashCode()
        return result
    }

    override fun toString(): String =
            "ClubsStatus(isZooClubApiAvailable=$isZooClubApiAvailable, isZooClubMember=$isZooClubMember, " +
                    "isLentaBarClubMember=$isLentaBarClubMember, lentaBarClubTeaser=$lentaBarClubTeaser, " +
                    "isDiscoveryClubMember=$isDiscoveryClubMember, discoveryClubUrl=$discoveryClubUrl)"

    companion object {
        @JvmField
        val EMPTY = ClubsStatus("", "", false, false, false, false)
    }
}
