/*
 * Sets source to the literal "poffers" rather than to an enum's analytics name.
 */
package com.lansatec.personalpromo

import java.util.HashMap

internal class PofferSourceMap : (HashMap<String, Any>) -> Unit {

    override fun invoke(params: HashMap<String, Any>) {
        params["source"] = "poffers"
    }
}
