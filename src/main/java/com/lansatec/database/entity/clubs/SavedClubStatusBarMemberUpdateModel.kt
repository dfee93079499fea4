/*
 * Pairs an integer id with the isLentaBarClubMember flag.
 */
package com.lansatec.database.entity.clubs

data class SavedClubStatusBarMemberUpdateModel(
    val id: Int,
    val isLentaBarClubMember: Boolean
)
