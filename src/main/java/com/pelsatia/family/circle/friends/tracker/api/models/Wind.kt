package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * WeatherResponse's "wind" part; nothing reads its fields.
 */
class Wind
