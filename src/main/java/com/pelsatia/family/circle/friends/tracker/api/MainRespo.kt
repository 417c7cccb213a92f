package com.pelsatia.family.circle.friends.tracker.api

/**
 * Gson target for loginAccountKit, with nullable user, exp and token fields.
 */
class MainRespo {
    var user: UserObj? = null

    var exp: String? = null

    var token: String? = null

}
