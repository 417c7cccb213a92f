package com.pelsatia.family.circle.friends.tracker.api

/**
 * Declares an empty class with no constructor parameters or members.
 */
class CustomRequest
