/*
 * Stand-in for the app's REST backend, which can't be had. Written from the app's own calls
 * (api/ApiInterface, the screens that call it) and the models in api/models; it is not part of the
 * app. JDK HttpServer + Gson on 127.0.0.1, state in memory: users with tokens, circles with a code,
 * an admin, members and join requests, places with per-user preferences, last locations, over-speed
 * and battery preferences, notification logs. Tests start it in-process (Backend().start(), reset(),
 * stop()); main() starts it on a port given as the first argument (default 8080).
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64

class Backend(private val port: Int = 0) {

    private class User(val id: Long, val key: String, var username: String, var email: String, val token: String) {
        var name = ""
        var phone = ""
        var pic = ""
        var deviceId = ""
        var platform = ""
        var firebaseToken = ""
        var lat = ""
        var lng = ""
        var updated = ""
    }

    private class Member(val userId: Long, var sharing: Boolean = true)

    private class Circle(val id: Int, val code: String, var name: String, val adminId: Long, val created: String) {
        val members = LinkedHashMap<Long, Member>()
        /** Join requests by user id: "pending", "rejected", "blocked" or "approved". */
        val requests = LinkedHashMap<Long, String>()
    }

    private class Place(
        val id: Int, val circle: Circle, val name: String, val lat: String, val lng: String,
        val radius: String, val icon: String, val notifyAll: Boolean, val createdBy: Long
    )

    private class Pref(var alerts: Boolean, var showOnMap: Boolean)
    private class Alert(var flag: Boolean, var limit: Int)
    private class Log(val userId: Long, val created: String, val title: String, val message: String, val type: String)

    private class Fail(val code: Int, val body: JsonObject) : Exception()

    private class Req(val user: User?, val body: JsonObject) {
        fun opt(name: String): String? {
            val e = body.get(name)
            if (e == null || e.isJsonNull) return null
            return if (e.isJsonPrimitive) e.asString else e.toString()
        }

        fun str(name: String): String {
            val v = opt(name)?.trim()
            if (v.isNullOrEmpty()) fieldFail(name, "This field is required.")
            return v
        }

        fun flag(name: String): Boolean = str(name).lowercase() == "true"

        fun int(name: String): Int = str(name).toIntOrNull() ?: fieldFail(name, "A valid integer is required.")

        val me: User get() = user!!
    }

    private val gson = Gson()
    private val random = SecureRandom()
    private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    private var server: HttpServer? = null

    private val users = LinkedHashMap<Long, User>()
    private val circles = LinkedHashMap<String, Circle>()
    private val places = LinkedHashMap<Int, Place>()
    private val placePrefs = HashMap<Pair<Int, Long>, Pref>()
    private val speedPrefs = HashMap<Pair<Long, Long>, Alert>()
    private val batteryPrefs = HashMap<Pair<Long, Long>, Alert>()
    private val logs = ArrayList<Log>()
    private var nextUserId = 1L
    private var nextCircleId = 1
    private var nextPlaceId = 1

    /** Route key "METHOD path" to handler; auth says whether the Authorization token is needed. */
    private val routes = LinkedHashMap<String, Pair<Boolean, (Req) -> JsonObject>>()

    init {
        route("POST /api/v1/social-network-signup/google", false, ::googleSignup)
        route("POST /api/v1/circles/create", true, ::createCircle)
        route("GET /api/v1/circles/", true, ::getCircles)
        route("POST /api/v1/circles/members", true, ::circleMembers)
        route("POST /api/v1/circles/pending-requests", true, ::pendingRequests)
        route("PUT /api/v1/circles/rename-circle", true, ::renameCircle)
        route("POST /api/v1/circles/delete-circle", true, ::deleteCircle)
        route("POST /api/v1/circles/leave-circle", true, ::leaveCircle)
        route("POST /api/v1/circles/remove-member", true, ::removeMember)
        route("POST /api/v1/circles/block-member", true, ::blockMember)
        route("POST /api/v1/circles/approve-member", true, ::approveRequests)
        route("POST /api/v1/circles/member-join", true, ::requestJoinCircle)
        route("PUT /api/v1/user-location/share/enable", true) { shareLocation(it, true) }
        route("PUT /api/v1/user-location/share/disable", true) { shareLocation(it, false) }
        route("PUT /api/v1/user-location/validate-device-id", true, ::updateLocation)
        route("POST /api/v1/user-location/circle-members", true, ::circleMembersLocation)
        route("GET /api/v1/circle-places/all-circles", true, ::getAllPlaces)
        route("POST /api/v1/circle-places/create", true, ::createPlace)
        route("POST /api/v1/circle-places/delete", true, ::deletePlace)
        route("PUT /api/v1/circle-places/update-alert-pref", true) { placePref(it, "get_alerts_flag") }
        route("PUT /api/v1/circle-places/update-showmap-pref", true) { placePref(it, "show_on_my_map_flag") }
        route("POST /api/v1/over-speed-alert/circle-members", true) { alertMembers(it, speedPrefs, true) }
        route("PUT /api/v1/over-speed-alert/user", true) { updateAlert(it, speedPrefs, "over_speed_alert_flag", "speed_limit", 80) }
        route("POST /api/v1/battery-notifier/members", true) { alertMembers(it, batteryPrefs, false) }
        route("PUT /api/v1/battery-notifier/user", true) { updateAlert(it, batteryPrefs, "alert_flag", "limit", 20) }
        route("GET /api/v1/notification/logs", true, ::notificationLogs)
        route("POST /api/v1/notification/chat-nofifier", true, ::chatNotifications)
        route("PUT /api/v1/user/profile-edit", true, ::editProfile)
        route("DELETE /api/v1/user/delete-account", true, ::deleteAccount)
    }

    private fun route(key: String, auth: Boolean, handler: (Req) -> JsonObject) {
        routes[key] = auth to handler
    }

    /** Starts listening on 127.0.0.1 (port 0 picks a free port) and returns the base URL. */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return baseUrl
    }

    /** "http://127.0.0.1:PORT/", the value for the api.base.url system property. */
    val baseUrl: String get() = "http://127.0.0.1:${server!!.address.port}/"

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Forgets every user, circle, place, preference and log. */
    @Synchronized
    fun reset() {
        users.clear(); circles.clear(); places.clear(); placePrefs.clear()
        speedPrefs.clear(); batteryPrefs.clear(); logs.clear()
        nextUserId = 1L; nextCircleId = 1; nextPlaceId = 1
    }

    private fun handle(ex: HttpExchange) {
        var code = 200
        var body: JsonObject
        try {
            body = dispatch(ex)
        } catch (f: Fail) {
            code = f.code
            body = f.body
        } catch (e: Exception) {
            code = 500
            body = failure("Server error: $e")
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    @Synchronized
    private fun dispatch(ex: HttpExchange): JsonObject {
        val path = ex.requestURI.path
        val (auth, handler) = routes["${ex.requestMethod} $path"]
            ?: if (routes.keys.any { it.substringAfter(' ') == path }) throw Fail(405, failure("Method not allowed"))
            else throw Fail(404, failure("Not found"))
        val text = ex.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
        val json = if (text.isBlank()) JsonObject() else try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            fail("Invalid JSON")
        }
        var user: User? = null
        if (auth) {
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Token ")?.trim()
            user = users.values.find { it.token == token } ?: throw Fail(401, failure("Invalid token."))
        }
        return handler(Req(user, json))
    }

    // ---- users

    private fun googleSignup(r: Req): JsonObject {
        val idToken = r.str("id_token")
        val deviceId = r.str("device_id")
        val (key, email) = identity(idToken)
        val user = users.values.find { it.key == key } ?: User(nextUserId++, key, "", email, newToken()).also {
            it.username = newUsername(if (email.isNotEmpty()) email.substringBefore('@') else r.opt("name") ?: "")
            users[it.id] = it
        }
        user.deviceId = deviceId
        user.platform = r.opt("device_platform") ?: user.platform
        user.firebaseToken = r.opt("firebase_token") ?: user.firebaseToken
        r.opt("name")?.let { user.name = it }
        r.opt("phone")?.let { user.phone = it }
        r.opt("user_profile_pic")?.let { user.pic = it }
        val firstCircle = circles.values.firstOrNull { user.id in it.members }?.code ?: ""
        return ok(obj("user" to obj("username" to user.username, "user_id" to user.id, "circle_code" to firstCircle, "token" to user.token)))
    }

    /** A Google id token (JWT) names the account by its email; any other text is the account key itself. */
    private fun identity(idToken: String): Pair<String, String> {
        val parts = idToken.split('.')
        if (parts.size == 3) try {
            val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]), Charsets.UTF_8)).asJsonObject
            val email = claims.get("email")?.asString ?: ""
            val key = email.ifEmpty { claims.get("sub")?.asString ?: "" }
            if (key.isNotEmpty()) return key.lowercase() to email
        } catch (_: Exception) {
        }
        return idToken to (if ('@' in idToken) idToken else "")
    }

    private fun newUsername(base: String): String {
        val clean = base.lowercase().filter { it.isLetterOrDigit() }.ifEmpty { "user" }
        var name = clean
        while (users.values.any { it.username == name }) name = clean + (nextUserId + random.nextInt(1000))
        return name
    }

    private fun newToken(): String {
        val bytes = ByteArray(20).also { random.nextBytes(it) }
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun profile(u: User) = obj("username" to u.username, "name" to u.name, "email" to u.email, "phone" to u.phone)

    private fun editProfile(r: Req): JsonObject {
        if (r.opt("name") == null && r.opt("phone") == null) fieldFail("name", "This field is required.")
        if (r.opt("name") != null) r.me.name = r.str("name")
        if (r.opt("phone") != null) r.me.phone = r.str("phone")
        return ok(obj("user" to profile(r.me)))
    }

    private fun deleteAccount(r: Req): JsonObject {
        val me = r.me
        for (c in circles.values.filter { it.adminId == me.id }) dropCircle(c, "${me.name} deleted the account and the circle ${c.name}")
        for (c in circles.values) {
            c.members.remove(me.id)
            c.requests.remove(me.id)
        }
        placePrefs.keys.removeAll { it.second == me.id }
        speedPrefs.keys.removeAll { it.first == me.id || it.second == me.id }
        batteryPrefs.keys.removeAll { it.first == me.id || it.second == me.id }
        logs.removeAll { it.userId == me.id }
        users.remove(me.id)
        return ok()
    }

    // ---- circles

    private fun circleInfo(c: Circle, viewer: User) = obj(
        "circle_name" to c.name, "circle_code" to c.code, "created_at" to c.created,
        "current_user_location_sharing" to (c.members[viewer.id]?.sharing ?: false).toString(),
        "created_by" to (users[c.adminId]?.name ?: "")
    )

    private fun memberJson(u: User, c: Circle, status: String) = obj(
        "username" to u.username, "name" to u.name, "phone" to u.phone, "user_profile_pic" to u.pic,
        "email" to u.email, "is_admin" to (u.id == c.adminId).toString(), "status" to status
    )

    /** The circle named by "circle_code"; an unknown code gets the error the screens show as "Circle does not exists". */
    private fun circle(r: Req): Circle =
        circles[r.str("circle_code").uppercase()] ?: fieldFail("circle_code", "Circle does not exists")

    private fun memberCircle(r: Req): Circle = circle(r).also { if (r.me.id !in it.members) fail("Invalid Operation") }

    private fun adminCircle(r: Req): Circle = circle(r).also { if (it.adminId != r.me.id) fail("Invalid Operation") }

    private fun userNamed(name: String): User = users.values.find { it.username == name } ?: fail("User does not exists")

    private fun createCircle(r: Req): JsonObject {
        val name = r.str("circle_name")
        var code: String
        do {
            code = (1..6).map { "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[random.nextInt(36)] }.joinToString("")
        } while (code in circles)
        val c = Circle(nextCircleId++, code, name, r.me.id, now())
        c.members[r.me.id] = Member(r.me.id)
        c.requests[r.me.id] = "approved"
        circles[code] = c
        return ok(obj("circle" to circleInfo(c, r.me)))
    }

    private fun getCircles(r: Req): JsonObject {
        val mine = circles.values.filter { r.me.id in it.members }.map { circleInfo(it, r.me) }
        return ok(obj("user" to profile(r.me), "circles" to arr(mine)))
    }

    private fun circleMembers(r: Req): JsonObject {
        val c = memberCircle(r)
        val members = c.members.keys.mapNotNull { users[it] }.map { memberJson(it, c, "approved") }
        return ok(obj("circle_info" to circleInfo(c, r.me), "circle_members" to arr(members)))
    }

    /** Requests not (or no longer) approved: pending, rejected and blocked ones, each with its status. */
    private fun pendingRequests(r: Req): JsonObject {
        val c = adminCircle(r)
        val list = c.requests.filter { it.value != "approved" }.mapNotNull { (id, status) -> users[id]?.let { memberJson(it, c, status) } }
        return ok(obj("circle_members" to arr(list)))
    }

    private fun requestJoinCircle(r: Req): JsonObject {
        val c = circle(r)
        val me = r.me
        if (me.id in c.members) fail("You are already a member of this circle")
        when (c.requests[me.id]) {
            "blocked" -> fail("You are blocked from this circle")
            "pending" -> return ok()
        }
        c.requests[me.id] = "pending"
        notify(c.adminId, "Join request", "${me.name} asked to join ${c.name}", "join_request")
        return ok()
    }

    private fun approveRequests(r: Req): JsonObject {
        val c = adminCircle(r)
        val u = userNamed(r.str("username"))
        if (u.id in c.members) fail("Already a member of this circle")
        if (c.requests[u.id] == null) fail("No such request")
        c.requests[u.id] = "approved"
        c.members[u.id] = Member(u.id)
        notify(u.id, "Request approved", "You joined ${c.name}", "request_approved")
        for (m in c.members.keys) if (m != u.id && m != r.me.id) notify(m, "New member", "${u.name} joined ${c.name}", "member_joined")
        return ok()
    }

    /** Rejects a pending request; blocks a member (who leaves the circle) or an already rejected request. */
    private fun blockMember(r: Req): JsonObject {
        val c = adminCircle(r)
        val u = userNamed(r.str("username"))
        if (u.id == c.adminId) fail("Invalid Operation")
        when (c.requests[u.id]) {
            "pending" -> {
                c.requests[u.id] = "rejected"
                notify(u.id, "Request rejected", "Your request to join ${c.name} was rejected", "request_rejected")
            }
            "rejected", "approved" -> {
                c.members.remove(u.id)
                c.requests[u.id] = "blocked"
                notify(u.id, "Blocked", "You were blocked from ${c.name}", "blocked")
            }
            "blocked" -> {}
            else -> fail("No such request")
        }
        return ok()
    }

    private fun removeMember(r: Req): JsonObject {
        val c = adminCircle(r)
        val u = userNamed(r.str("username"))
        if (u.id == c.adminId) fail("Invalid Operation")
        if (u.id !in c.members) fail("User is not a member of this circle")
        c.members.remove(u.id)
        c.requests.remove(u.id)
        notify(u.id, "Removed", "You were removed from ${c.name}", "removed")
        return ok()
    }

    private fun leaveCircle(r: Req): JsonObject {
        val c = memberCircle(r)
        if (c.adminId == r.me.id) fail("The admin can not leave the circle, delete it instead")
        c.members.remove(r.me.id)
        c.requests.remove(r.me.id)
        notify(c.adminId, "Member left", "${r.me.name} left ${c.name}", "member_left")
        return ok()
    }

    private fun renameCircle(r: Req): JsonObject {
        val c = adminCircle(r)
        c.name = r.str("circle_name")
        return ok()
    }

    private fun deleteCircle(r: Req): JsonObject {
        val c = adminCircle(r)
        dropCircle(c, "${c.name} was deleted by its admin")
        return ok()
    }

    private fun dropCircle(c: Circle, message: String) {
        for (m in c.members.keys) if (m != c.adminId) notify(m, "Circle deleted", message, "circle_deleted")
        val gone = places.values.filter { it.circle === c }.map { it.id }.toSet()
        places.keys.removeAll(gone)
        placePrefs.keys.removeAll { it.first in gone }
        circles.remove(c.code)
    }

    // ---- locations

    private fun shareLocation(r: Req, on: Boolean): JsonObject {
        memberCircle(r).members[r.me.id]!!.sharing = on
        return ok()
    }

    /** Stores the caller's last location; a device other than the one signed up with is refused through device_id. */
    private fun updateLocation(r: Req): JsonObject {
        if (r.str("device_id") != r.me.deviceId) fieldFail("device_id", "Invalid device id")
        val lat = r.str("lat")
        val lng = r.str("lng")
        if (lat.toDoubleOrNull() == null) fieldFail("lat", "A valid number is required.")
        if (lng.toDoubleOrNull() == null) fieldFail("lng", "A valid number is required.")
        r.me.lat = lat
        r.me.lng = lng
        r.me.updated = now()
        return ok()
    }

    /** Members with their last location; those not sharing it in this circle come without one. */
    private fun circleMembersLocation(r: Req): JsonObject {
        val c = memberCircle(r)
        val list = c.members.values.mapNotNull { m -> users[m.userId]?.let { u ->
            obj(
                "username" to u.username, "name" to u.name, "phone" to u.phone, "email" to u.email,
                "user_profile_pic" to u.pic, "is_admin" to (u.id == c.adminId).toString(),
                "location_sharing" to m.sharing.toString(),
                "lat" to (if (m.sharing) u.lat else ""), "lng" to (if (m.sharing) u.lng else ""),
                "updated" to (if (m.sharing) u.updated else "")
            )
        } }
        return ok(obj("circle_info" to circleInfo(c, r.me), "circle_members" to arr(list)))
    }

    // ---- places

    private fun placeJson(p: Place) = obj(
        "circle_code" to p.circle.code, "place_id" to p.id, "place_name" to p.name,
        "created_by" to (users[p.createdBy]?.name ?: ""), "lat" to p.lat, "lng" to p.lng,
        "radius" to p.radius, "place_icon" to p.icon
    )

    private fun pref(p: Place, userId: Long) =
        placePrefs.getOrPut(p.id to userId) { Pref(p.notifyAll || p.createdBy == userId, true) }

    /** Places of all the caller's circles, with the caller's preferences at the same index, and the circles. */
    private fun getAllPlaces(r: Req): JsonObject {
        val mine = circles.values.filter { r.me.id in it.members }
        val list = places.values.filter { it.circle in mine }
        val prefs = list.map { p -> pref(p, r.me.id).let { obj("place_id" to p.id, "show_on_my_map_flag" to it.showOnMap, "get_alerts_flag" to it.alerts) } }
        val cs = mine.map { obj("circle_id" to it.id, "circle_name" to it.name, "circle_code" to it.code, "created_by" to (users[it.adminId]?.name ?: ""), "created_at" to it.created) }
        return ok(obj("places" to arr(list.map { placeJson(it) }), "user_pref" to arr(prefs), "circles" to arr(cs)))
    }

    private fun createPlace(r: Req): JsonObject {
        val c = memberCircle(r)
        val name = r.str("place_name")
        val lat = r.str("lat")
        val lng = r.str("lng")
        if (lat.toDoubleOrNull() == null) fieldFail("lat", "A valid number is required.")
        if (lng.toDoubleOrNull() == null) fieldFail("lng", "A valid number is required.")
        val p = Place(nextPlaceId++, c, name, lat, lng, r.opt("radius") ?: "", r.opt("place_icon") ?: "",
            (r.opt("notify_all_flag") ?: "false").lowercase() == "true", r.me.id)
        places[p.id] = p
        for (m in c.members.keys) if (m != r.me.id) notify(m, "New place", "${r.me.name} added ${p.name} to ${c.name}", "place_created")
        return ok(obj("circle" to circleInfo(c, r.me), "place" to placeJson(p)))
    }

    /** The place named by place_id in one of the caller's circles (screens send their home circle as circle_code). */
    private fun place(r: Req): Place {
        val p = r.str("place_id").toIntOrNull()?.let { places[it] } ?: fail("Place does not exists")
        if (r.me.id !in p.circle.members) fail("Invalid Operation")
        return p
    }

    private fun deletePlace(r: Req): JsonObject {
        val p = place(r)
        if (p.createdBy != r.me.id && p.circle.adminId != r.me.id) fail("Invalid Operation")
        places.remove(p.id)
        placePrefs.keys.removeAll { it.first == p.id }
        return ok()
    }

    private fun placePref(r: Req, field: String): JsonObject {
        val pref = pref(place(r), r.me.id)
        if (field == "get_alerts_flag") pref.alerts = r.flag(field) else pref.showOnMap = r.flag(field)
        return ok()
    }

    // ---- over-speed and battery preferences, the caller's per member

    private fun alertMembers(r: Req, prefs: HashMap<Pair<Long, Long>, Alert>, speed: Boolean): JsonObject {
        val c = memberCircle(r)
        val list = c.members.keys.mapNotNull { users[it] }.map { u ->
            val a = prefs[r.me.id to u.id] ?: Alert(false, if (speed) 80 else 20)
            val o = obj("name" to u.name, "username" to u.username, "user_profile_pic" to u.pic)
            if (speed) { o.addProperty("over_speed_alert_flag", a.flag); o.addProperty("speed_limit", a.limit) }
            else { o.addProperty("alert_flag", a.flag); o.addProperty("limit", a.limit) }
            o
        }
        val info = obj("circle_name" to c.name, "circle_code" to c.code, "created_at" to c.created)
        return ok(obj("circle_members" to arr(list), "circle_info" to info))
    }

    private fun updateAlert(r: Req, prefs: HashMap<Pair<Long, Long>, Alert>, flagField: String, limitField: String, default: Int): JsonObject {
        val u = userNamed(r.str("username"))
        if (circles.values.none { r.me.id in it.members && u.id in it.members }) fail("Invalid Operation")
        val a = prefs.getOrPut(r.me.id to u.id) { Alert(false, default) }
        a.flag = r.flag(flagField)
        a.limit = r.int(limitField)
        return ok()
    }

    // ---- notifications

    private fun notify(userId: Long, title: String, message: String, type: String) {
        logs.add(Log(userId, now(), title, message, type))
    }

    private fun notificationLogs(r: Req): JsonObject {
        val list = logs.filter { it.userId == r.me.id }.reversed()
            .map { obj("created" to it.created, "title" to it.title, "message" to it.message, "type" to it.type) }
        return obj("status" to "success", "data" to arr(list))
    }

    private fun chatNotifications(r: Req): JsonObject {
        val c = memberCircle(r)
        val text = r.str("message")
        for (m in c.members.keys) if (m != r.me.id) notify(m, c.name, "${r.me.name}: $text", "chat")
        return ok()
    }

    // ---- JSON helpers

    private fun now(): String = timeFormat.format(Instant.now())

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
        val o = JsonObject()
        for ((k, v) in pairs) when (v) {
            is JsonElement -> o.add(k, v)
            is Boolean -> o.addProperty(k, v)
            is Number -> o.addProperty(k, v)
            null -> {}
            else -> o.addProperty(k, v.toString())
        }
        return o
    }

    private fun arr(items: List<JsonElement>) = JsonArray().also { a -> items.forEach { a.add(it) } }

    private fun ok(data: JsonObject? = null) = obj("status" to "success", "data" to data)

    private companion object {
        fun failure(message: String) = JsonObject().apply { addProperty("status", "failed"); addProperty("message", message) }

        fun fail(message: String): Nothing = throw Fail(400, failure(message))

        /** The per-field shape ErrorUtils reads: {"status":"failed","data":{field:[message]}}. */
        fun fieldFail(field: String, message: String): Nothing {
            val data = JsonObject().apply { add(field, JsonArray().apply { add(message) }) }
            throw Fail(400, JsonObject().apply { addProperty("status", "failed"); add("data", data) })
        }
    }
}

/** Starts the backend on the port given (default 8080) and keeps serving. */
fun main(args: Array<String>) {
    val backend = Backend(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend listening at ${backend.start()}")
}
