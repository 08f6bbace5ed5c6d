/*
 * Loads one page of games for a given type through FindApi and publishes each result on
 * classifyGame. After each result, or after a failure, it sends true on finished, so observers
 * learn that the request has ended either way. The page and refresh fields carry state between
 * calls.
 */
package ui.find.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.getFlow
import app.extensions.getStatusCode
import app.extensions.handleException
import app.network.FindApi
import com.belvitec.game.app.bean.ClassifyGameBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ClassifyGameViewModel : ViewModel() {

    private val repo = FindApi()

    /**
     * Reset to 0 on a refresh, otherwise sent as is; after each request it holds whatever
     * getStatusCode returned.
     */
    var page = 0

    var refresh = true

    /**
     * Without replay, values reach only collectors that are active at that moment.
     */
    private val classifyGameChannel = MutableSharedFlow<ClassifyGameBean>()
    val classifyGame = classifyGameChannel.asSharedFlow()

    private val finishedChannel = MutableSharedFlow<Boolean>()
    val finished = finishedChannel.asSharedFlow()

    fun getClassifyGame(type: String, isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) {
                page = 0
                refresh = true
            } else {
                refresh = false
            }
            val result = repo.getClassifyList(page, type)
            // Overwritten before collection starts, so the next non-refresh call requests with
            // this value.
            page = result.getStatusCode()
            Log.e("userRepository", "npi ===== $page")
            result.getFlow()
                .catch { e ->
                    handleException(e)
                    // Still signals the end on error.
                    finishedChannel.emit(true)
                }
                .collectLatest {
                    classifyGameChannel.emit(it)
                    finishedChannel.emit(true)
                }
        }
    }
}
