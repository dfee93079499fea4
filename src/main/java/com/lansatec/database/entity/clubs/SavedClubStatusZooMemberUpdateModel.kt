/*
 * Pairs an integer id with the isZooClubMember flag.
 */
package com.lansatec.database.entity.clubs

data class SavedClubStatusZooMemberUpdateModel(
    val id: Int,
    val isZooClubMember: Boolean
)
