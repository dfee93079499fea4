package com.lansatec.database.entity.clubs

data class SavedClubStatusDiscoveryMemberUpdateModel(
    val id: Int
) {
    // The discovery club membership flag is always true
    override fun hashCode(): Int {
        // Hashes as if a constant true flag followed id, so equal ids hash equal.
        return id.hashCode() * 31 + true.hashCode()
    }

    override fun toString(): String {
        return "SavedClubStatusDiscoveryMemberUpdateModel(id=$id, isDiscoveryClubMember=true)"
    }
}
