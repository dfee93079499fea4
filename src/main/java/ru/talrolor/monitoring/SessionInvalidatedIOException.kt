/*
 * Defines an IOException subclass whose message is fixed and says the request was dropped.
 */
package ru.talrolor.monitoring

import java.io.IOException

class SessionInvalidatedIOException : IOException("Session invalidated: request dropped")
