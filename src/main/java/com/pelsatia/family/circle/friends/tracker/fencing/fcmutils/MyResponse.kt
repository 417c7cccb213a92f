/*
 * Holds the success count that Gson reads from the send endpoint's reply.
 */
package com.pelsatia.family.circle.friends.tracker.fencing.fcmutils

class MyResponse {
    var success = 0
}
