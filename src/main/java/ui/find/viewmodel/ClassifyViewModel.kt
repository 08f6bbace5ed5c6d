/*
 * Holds the Find tab's classify data in a StateFlow that starts as null and keeps the latest
 * value. load() runs the loader in viewModelScope, so the load is cancelled when the ViewModel is
 * cleared.
 */
package ui.find.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.FindApi
import com.belvitec.game.app.bean.FindClassifyBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The classify list of the Find tab; ClassifyTypeLoader fills it. */
class ClassifyViewModel : ViewModel() {
    val repo = FindApi()

    val classifyTypeChannel = MutableStateFlow<FindClassifyBean?>(null)
    val classifies = classifyTypeChannel.asStateFlow()

    fun load() {
        viewModelScope.launch { ClassifyTypeLoader(this@ClassifyViewModel).load() }
    }
}
