/*
 * Queries the update service and emits any available update on _versionFlow; optional updates are
 * throttled by a date string kept in KvStore, while forced ones always pass.
 */
package app.main.viewmodel

import app.extensions.getFlow
import app.extensions.handleException
import storage.KvStore
import app.base.DateUtil
import java.util.Date
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

suspend fun HomeViewModel.checkUpgrade() {
    repository.service.checkUpdate(108)
        .getFlow()
        .catch { it.handleException() }
        .collectLatest {
            // Results with isUpdate false emit nothing.
            if (it.isUpdate) {
                // a non-forced update is offered at most once a day
                if (!it.appInfo.isForce) {
                    val storeDate = KvStore.store(cacheName).get(versionCacheKey)
                    val currentDate: String = DateUtil.formatDate(Date())
                    // Equal strings mean a prompt already went out today, so this one is skipped;
                    // otherwise today's date is stored before emitting.
                    if (storeDate == currentDate) {
                        return@collectLatest
                    } else {
                        KvStore.store(cacheName).put(versionCacheKey, currentDate)
                    }
                }
                _versionFlow.emit(it)
            }
        }
}

