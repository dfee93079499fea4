/*
 * Implements TutorialDataSource with a sendTutorialShown that does nothing when called.
 */
package ru.talrolor.ui.loyalty.integrations

import com.torletor.platform.loyalty.datasources.TutorialDataSource

class TutorialDataSourceImpl : TutorialDataSource {

    override fun sendTutorialShown() {
    }
}
