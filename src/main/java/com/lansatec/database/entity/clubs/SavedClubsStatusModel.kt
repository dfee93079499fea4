/*
 * Value model of club status made of an id, two strings and four flags. Equality stays the data
 * class default over all seven constructor fields. hashCode and toString are rewritten to
 * interleave the flags with the strings. Hashing and equality cover the same seven fields, so
 * equal instances still hash alike.
 */
package com.lansatec.database.entity.clubs

data class SavedClubsStatusModel(
    val id: Int,
    val lentaBarClubTeaser: String,
    val discoveryClubUrl: String,
    val isLentaBarClubMember: Boolean,
    val isDiscoveryClubMember: Boolean,
    val isZooClubMember: Boolean,
    val isZooClubApiAvailable: Boolean
) {
    // hashCode and toString use the field order, not the constructor order
    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 before adding, so swapping any two of
        // these lines changes the hash.
        var result = id.hashCode()
        result = 31 * result + isLentaBarClubMember.hashCode()
        result = 31 * result + lentaBarClubTeaser.hashCode()
        result = 31 * result + isDiscoveryClubMember.hashCode()
        result = 31 * result + discoveryClubUrl.hashCode()
        result = 31 * result + isZooClubMember.hashCode()
        result = 31 * result + isZooClubApiAvailable.hashCode()
        return result
    }

    override fun toString(): String {
        return "SavedClubsStatusModel(id=$id, isLentaBarClubMember=$isLentaBarClubMember, " +
            "lentaBarClubTeaser=$lentaBarClubTeaser, isDiscoveryClubMember=$isDiscoveryClubMember, " +
            "discoveryClubUrl=$discoveryClubUrl, isZooClubMember=$isZooClubMember, " +
            "isZooClubApiAvailable=$isZooClubApiAvailable)"
    }
}
