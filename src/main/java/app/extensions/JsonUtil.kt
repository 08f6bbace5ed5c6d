/*
 * Builds one Moshi with the Kotlin reflection adapter factory and exposes it through an Adapter
 * wrapper and two extension functions that turn values into JSON and back.
 */
package app.extensions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The app's one Moshi, for beans stored as JSON (user, caches).
 */
object JsonUtil {
    @JvmField
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun <T> adapter(cls: Class<T>): Adapter<T> = Adapter(moshi.adapter(cls))

    class Adapter<T>(private val adapter: JsonAdapter<T>) {
        fun encode(value: T): String = adapter.toJson(value)
        // encode matches toJson and decode matches fromJson call for call; decode returns null
        // when the JSON text is null.
        fun toJson(value: T): String = adapter.toJson(value)
        fun decode(json: String): T? = adapter.fromJson(json)
        fun fromJson(json: String): T? = adapter.fromJson(json)
    }
}

/**
 * Uses the receiver's runtime class, so a subclass instance is written with the subclass's own
 * adapter.
 */
fun Any.toJson(): String = JsonUtil.moshi.adapter(javaClass).toJson(this)

inline fun <reified T> String.fromJson(): T? = JsonUtil.moshi.adapter(T::class.java).fromJson(this)
