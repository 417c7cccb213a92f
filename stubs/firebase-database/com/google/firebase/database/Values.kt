// Stand-in for Firebase Realtime Database: turns written values and objects into the tree and back.
package com.google.firebase.database

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.TreeMap

internal object Values {
    /** Keys that are 32-bit integers come first, in number order, then the others in string order. */
    val KEY_ORDER = Comparator<String> { a, b ->
        val x = a.toIntOrNull()
        val y = b.toIntOrNull()
        when {
            x != null && y != null -> x.compareTo(y)
            x != null -> -1
            y != null -> 1
            else -> a.compareTo(b)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun children(node: Any?): Map<String, Any> = node as? Map<String, Any> ?: emptyMap()

    /** A written value as a tree node: leaves, key-ordered maps, or null for nothing. */
    fun toTree(value: Any?): Any? = when (value) {
        null -> null
        is String, is Boolean -> value
        is Int, is Long, is Short, is Byte -> (value as Number).toLong()
        is Float, is Double -> (value as Number).toDouble()
        is Enum<*> -> value.name
        is Map<*, *> -> node(value.entries.map { (k, v) -> k.toString() to v })
        is List<*> -> node(value.mapIndexed { i, v -> i.toString() to v })
        else -> node(properties(value))
    }

    private fun node(entries: List<Pair<String, Any?>>): Any? {
        val map = TreeMap<String, Any>(KEY_ORDER)
        for ((key, value) in entries) toTree(value)?.let { map[key] = it }
        return if (map.isEmpty()) null else map
    }

    /** An object's getters (getX, isX) and public fields, by property name. */
    private fun properties(bean: Any): List<Pair<String, Any?>> {
        val type = bean.javaClass
        val out = LinkedHashMap<String, Any?>()
        try {
            // No annotation is read in this stub, so a getter marked @Exclude is still written and
            // @PropertyName renames nothing; Firebase honours both.
            for (m in type.methods) {
                if (m.parameterTypes.isNotEmpty() || Modifier.isStatic(m.modifiers) || m.declaringClass == Any::class.java) continue
                val isBoolean = m.returnType == Boolean::class.javaPrimitiveType || m.returnType == Boolean::class.javaObjectType
                val name = when {
                    m.name.length > 3 && m.name.startsWith("get") -> m.name.substring(3)
                    m.name.length > 2 && m.name.startsWith("is") && isBoolean -> m.name.substring(2)
                    else -> continue
                }.replaceFirstChar { it.lowercaseChar() }
                out[name] = m.invoke(bean)
            }
            for (f in type.fields) {
                if (!Modifier.isStatic(f.modifiers) && f.name !in out) out[f.name] = f.get(bean)
            }
        } catch (e: ReflectiveOperationException) {
            throw DatabaseException("Can't read the properties of ${type.name}", e)
        }
        return out.toList()
    }

    /** A tree node as the caller's plain values: Maps (HashMap) of children and leaves. */
    fun plain(node: Any?): Any? =
        if (node is Map<*, *>) children(node).mapValuesTo(HashMap()) { plain(it.value) } else node

    /** A tree node as [type]: a leaf type, Map, List, enum, or an object set through its setters or fields. */
    fun convert(node: Any?, type: Class<*>): Any? {
        if (node == null) return null
        return when (type) {
            Any::class.java -> plain(node)
            String::class.java -> node as? String ?: mismatch(node, type)
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> node as? Boolean ?: mismatch(node, type)
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> number(node, type).toLong()
            // In this stub a Long beyond Int range wraps silently, so 2^32 + 1 gives 1; Firebase
            // throws for a number outside the 32-bit range.
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> number(node, type).toInt()
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> number(node, type).toDouble()
            Float::class.javaPrimitiveType, Float::class.javaObjectType -> number(node, type).toFloat()
            else -> when {
                Map::class.java.isAssignableFrom(type) -> if (node is Map<*, *>) plain(node) else mismatch(node, type)
                List::class.java.isAssignableFrom(type) ->
                    if (node is Map<*, *>) children(node).values.map { plain(it) } else mismatch(node, type)
                type.isEnum -> type.enumConstants.firstOrNull { (it as Enum<*>).name == node } ?: mismatch(node, type)
                node is Map<*, *> -> bean(children(node), type)
                else -> mismatch(node, type)
            }
        }
    }

    private fun number(node: Any, type: Class<*>): Number = node as? Number ?: mismatch(node, type)

    private fun mismatch(node: Any, type: Class<*>): Nothing =
        throw DatabaseException("Failed to convert a value of type ${node.javaClass.name} to ${type.name}")

    private fun bean(map: Map<String, Any>, type: Class<*>): Any {
        try {
            val constructor = type.getDeclaredConstructor()
            constructor.isAccessible = true
            val bean = constructor.newInstance()
            for ((key, value) in map) {
                val setterName = "set" + key.replaceFirstChar { it.uppercaseChar() }
                val setter = type.methods.firstOrNull { it.name == setterName && it.parameterTypes.size == 1 }
                if (setter != null) {
                    setter.invoke(bean, convert(value, setter.parameterTypes[0]))
                } else {
                    // Keys the class has no setter or field for are skipped.
                    val field = field(type, key) ?: continue
                    // In this stub a private field is set too, through reflection; Firebase sets
                    // only public fields and setters.
                    field.isAccessible = true
                    field.set(bean, convert(value, field.type))
                }
            }
            return bean
        } catch (e: NoSuchMethodException) {
            throw DatabaseException("${type.name} has no constructor without arguments", e)
        } catch (e: ReflectiveOperationException) {
            throw DatabaseException("Can't make a ${type.name} from the value", e)
        }
    }

    private fun field(type: Class<*>, name: String): Field? {
        var current: Class<*>? = type
        while (current != null && current != Any::class.java) {
            current.declaredFields.firstOrNull { it.name == name && !Modifier.isStatic(it.modifiers) }?.let { return it }
            current = current.superclass
        }
        return null
    }
}
