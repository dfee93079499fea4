/*
 * Token-issue results. Skipped and Failed carry the IssueKind, and Failed also exposes its
 * NetworkResult as cause.
 */
package com.torletor.kmp.auth.tokens

import com.torletor.kmp.network.NetworkResult

sealed interface IssueOutcome {
    class Issued : IssueOutcome
    class Skipped(val kind: IssueKind) : IssueOutcome
    class Failed(val kind: IssueKind, result: NetworkResult) : IssueOutcome {
        val cause: NetworkResult = result
    }
    class Blocked : IssueOutcome
}
