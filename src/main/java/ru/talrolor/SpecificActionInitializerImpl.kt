/*
 * An empty SpecificActionInitializer implementation that holds a logger.
 */
package ru.talrolor

import com.lansatec.core.log.LentaLogger
import ru.talrolor.main.SpecificActionInitializer

class SpecificActionInitializerImpl(
    private val lentaLogger: LentaLogger,
) : SpecificActionInitializer {
}
