/*
 * Describes whether referrals are available and, when a program is present, its display and
 * sharing content.
 */
package com.torletor.kmp.profile.data

data class ProfileOmniReferral(
    val isAvailable: Boolean,
    val program: Program?,
    val referralType: String,
) {
    /**
     * Holds the texts and link shown for the program, with its instructions kept as a mutable
     * ArrayList of steps.
     */
    data class Program(
        val banner: String,
        val title: String,
        val description: String,
        val instructionsTitle: String,
        val instructions: ArrayList<Instruction>,
        val reward: String,
        val rules: String,
        val url: String,
        val shareText: String,
    ) {
        /**
         * Either part of a step may be null.
         */
        data class Instruction(
            val icon: String?,
            val step: String?,
        )
    }
}
