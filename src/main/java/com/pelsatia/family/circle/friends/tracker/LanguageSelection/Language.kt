/*
 * Holds one selectable language entry (heading, secondary label and code), which can be set only
 * through a constructor.
 */
package com.pelsatia.family.circle.friends.tracker.LanguageSelection

import java.io.Serializable

class Language : Serializable {
    var languageHead: String? = null
        private set
    var languageSmall: String? = null
        private set
    var LgCode: String? = null
        private set

    /**
     * Leaves all three fields null.
     */
    constructor() {}
    constructor(languageHead: String?, languageSmall: String?, languageCode: String?) {
        this.languageHead = languageHead
        this.languageSmall = languageSmall
        this.LgCode = languageCode
    }
}
