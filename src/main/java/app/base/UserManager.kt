/*
 * Keeps the current user in a StateFlow, backed by a JSON entry under the key "user" in the
 * "user_local" store. Reads go through loadUser, which fills the state from storage while its
 * token is empty. updateUser and logout replace the state and persist it. Login and logout are
 * announced on a SharedFlow from an IO coroutine scope.
 */
package app.base

import app.extensions.JsonUtil
import storage.KvStore
import com.belvitec.game.base.bean.LoginState
import com.belvitec.game.base.bean.UserBean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object UserManager {
    @JvmField
    val instance = this

    private val scope = CoroutineScope(Dispatchers.IO)

    private val userState = MutableStateFlow(UserBean())
    val user: StateFlow<UserBean> = userState.asStateFlow()

    // 登录状态可观察流
    val loginEvents =  MutableSharedFlow<LoginState>()
    val loginFlow = loginEvents.asSharedFlow()
    private val lock = ReentrantReadWriteLock()
    private val readLock = lock.readLock()
    private val writeLock = lock.writeLock()

    fun loadUser(): UserBean {
        readLock.lock()
        var user = userState.value
        // An empty token counts as not loaded, so while it stays empty every call reads and
        // decodes the stored entry again.
        if (user.token.isEmpty()) {
            val json = KvStore.store("user_local").getString("user")
            // A decode error yields null, and null becomes a fresh UserBean below, so a corrupt or
            // missing entry reads as a default user.
            var bean = try {
                JsonUtil.adapter(UserBean::class.java).decode(json)
            } catch (e: Exception) {
                null
            }
            if (bean == null) {
                bean = UserBean()
            }
            userState.value = bean
            user = userState.value
        }
        readLock.unlock()
        return user
    }

    fun login() {
        // emit suspends, hence the launch; the flow has no replay, so an event emitted while
        // nobody collects loginFlow is lost.
        scope.launch { loginEvents.emit(LoginState.LOGIN) }
    }

    fun logout() {
        writeLock.lock()
        val newUser = UserBean()
        userState.value = newUser
        // Persisting the reset user clears or overwrites the stored entry, so a later loadUser
        // does not bring back the old one.
        saveUserLocal(newUser)
        scope.launch { loginEvents.emit(LoginState.LOGOUT) }
        writeLock.unlock()
    }

    fun saveUserLocal(user: UserBean) {
        // With an empty token the key is deleted instead of stored, and loadUser then falls back
        // to UserBean().
        if (user.token.isEmpty()) {
            KvStore.store("user_local").mmkv.remove("user")
        } else {
            KvStore.store("user_local").put(
                "user",
                JsonUtil.adapter(UserBean::class.java).encode(user)
            )
        }
    }

    fun getToken(): String {
        val user = loadUser()
        return user.token
    }

    fun getUid(): String {
        val user = loadUser()
        return user.uid
    }

    fun isLoggedIn(): Boolean {
        val user = loadUser()
        // Logged in means only that the token is non-empty; the token itself is not checked.
        return user.token.isNotEmpty()
    }

    fun updateUser(user: UserBean) {
        writeLock.lock()
        // Set at once, so a later, late-running update can't put an older user back.
        userState.value = user
        saveUserLocal(user)
        writeLock.unlock()
    }
}
