package app.util

fun reportError(message: String) {
    Logger.log(message)
}
