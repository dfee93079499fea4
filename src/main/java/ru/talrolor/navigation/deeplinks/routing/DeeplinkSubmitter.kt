/*
 * Lets callers hand over a deeplink for routing from non-suspending code.
 */
package ru.talrolor.navigation.deeplinks.routing

import ru.talrolor.navigation.deeplinks.DeeplinkData

interface DeeplinkSubmitter {
  fun submit(data: DeeplinkData)
}
