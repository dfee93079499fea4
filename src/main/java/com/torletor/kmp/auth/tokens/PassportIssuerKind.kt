package com.torletor.kmp.auth.tokens

// The credential kind issued for an identity role.
internal fun AuthRole.kind(): IssueKind =
    when (this) {
        // The when is exhaustive, so a new role fails to compile until mapped.
        AuthRole.GUEST -> IssueKind.GUEST_PASSPORT
        AuthRole.AUTHORIZED -> IssueKind.AUTHORIZED_PASSPORT
    }
