package sbp.payments.sdk.exception

object BanksCacheIsEmptyException : SbpException("Banks cache is empty")
