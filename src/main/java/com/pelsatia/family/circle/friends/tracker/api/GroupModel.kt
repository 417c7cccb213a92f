package com.pelsatia.family.circle.friends.tracker.api

/**
 * Mutable holder of six non-null strings, all set through its constructor.
 */
class GroupModel(var role: String, var name: String, var id: String, var desc: String, var avatar: String, var access: String)
