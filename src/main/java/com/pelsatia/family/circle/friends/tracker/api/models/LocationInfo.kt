package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * Location part of TrackingData; nothing reads its fields.
 */
class LocationInfo
