/*
 * Implements InAppConfigDataSource with no body, relying entirely on the interface defaults.
 */
package ru.talrolor.ui.main.integration

import com.torletor.platform.main.repository.InAppConfigDataSource

class InAppConfigDataSourceImpl : InAppConfigDataSource
