package com.pelsatia.family.circle.friends.tracker.api

/**
 * Mutable holder of five non-null strings, all set through its constructor.
 */
class TempModel(
        var role: String, var name: String, var id: String, var handle: String, var avatar: String)
