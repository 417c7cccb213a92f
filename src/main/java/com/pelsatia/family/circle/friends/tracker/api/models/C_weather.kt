package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * An entry of WeatherResponse's "weather" list; nothing reads its fields.
 */
class C_weather
