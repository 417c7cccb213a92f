package com.pelsatia.family.circle.friends.tracker.api

/**
 * The user part of MainRespo; nothing reads its fields.
 */
class UserObj
