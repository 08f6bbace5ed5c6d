package storage

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store over MMKV, one named file per store. store/of/open are the names the
 * callers use for the same lookup; getInstance() is the default store.
 */
object KvStore {
    @JvmStatic
    fun store(name: String): Store = Store(MMKV.mmkvWithID(name))

    @JvmStatic
    fun of(name: String): Store = store(name)

    @JvmStatic
    fun open(name: String): Store = store(name)

    @JvmStatic
    fun getInstance(): Store = store("default")

    class Store(val mmkv: MMKV) {
        @JvmOverloads
        fun getString(key: String, default: String = ""): String = mmkv.decodeString(key, default) ?: default

        fun get(key: String): String = getString(key)

        fun put(key: String, value: String) {
            mmkv.encode(key, value)
        }

        fun putString(key: String, value: String) = put(key, value)

        fun getInt(key: String): Int = mmkv.decodeInt(key, 0)

        fun setInt(key: String, value: Int) {
            mmkv.encode(key, value)
        }
    }
}
