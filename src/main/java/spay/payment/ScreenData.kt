package spay.payment

/**
 * header and buttonDecline are required; every other field may be null.
 */
internal data class ScreenData(
    val header: String,
    val text: String? = null,
    val declineText: String? = null,
    val buttonConfirm: String? = null,
    val buttonDecline: String,
    val buttonInform: String? = null,
    // Always left at their defaults; they only show up in toString().
    val cybercabinetUrlAndroid: String? = null,
    val cybercabinetUrlIOS: String? = null
)
