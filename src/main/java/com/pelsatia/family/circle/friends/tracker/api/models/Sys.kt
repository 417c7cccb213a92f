package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * WeatherResponse's "sys" part; nothing reads its fields.
 */
class Sys
