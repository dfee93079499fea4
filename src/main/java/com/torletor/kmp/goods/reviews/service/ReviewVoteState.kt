package com.torletor.kmp.goods.reviews.service

/** Effective votes at one [revision]. */
data class ReviewVoteState(val revision: Long, val votes: List<ReviewVote>) {
    /** Votes changed strictly after [revision]. */
    fun changedSince(revision: Long): ArrayList<ReviewVote> = votes.filterTo(ArrayList()) { it.revision > revision }

    companion object {
        /**
         * Revision 0 with no votes, so changedSince on it always returns an empty list.
         */
        val Initial = ReviewVoteState(revision = 0L, votes = emptyList())
    }
}
