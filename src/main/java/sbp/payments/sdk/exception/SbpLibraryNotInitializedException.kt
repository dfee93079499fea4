package sbp.payments.sdk.exception

object SbpLibraryNotInitializedException : SbpException("SBP library is not initialized")
