/*
 * Holds a screen's download list as a StateFlow. loadDownloads publishes a copy of the download
 * engine's task store. delete removes a task through the engine and then reloads. Observers
 * collect tasksFlow, the read-only view of tasksState.
 */
package app.download;

import androidx.lifecycle.ViewModel;

import download.DownloadHandler;
import download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DownloadViewModel extends ViewModel {

    public final MutableStateFlow<List<DownloadTask>> tasksState;
    public final StateFlow<List<DownloadTask>> tasksFlow;

    public DownloadViewModel() {
        // Starts empty, so collectors see an empty list until loadDownloads runs.
        MutableStateFlow<List<DownloadTask>> state = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.tasksState = state;
        this.tasksFlow = FlowKt.asStateFlow(state);
    }

    /** The engine's tasks, as they are now. */
    public void loadDownloads() {
        // The store's list is copied, so later engine changes do not alter the emitted value.
        // StateFlow skips a value equal to its current one, so a reload with unchanged contents
        // emits nothing.
        tasksState.setValue(new ArrayList<>(DownloadHandler.instance.getTaskStore().tasks));
    }

    /** Removes a task and its file, then lists the rest. */
    public void delete(DownloadTask task) {
        DownloadHandler.instance.delete(task);
        loadDownloads();
    }
}
