package app.download;

import androidx.lifecycle.ViewModel;

import common.Flow;

import download.DownloadTask;

import java.util.List;

public final class DownloadViewModel extends ViewModel {

    public final nb.k_2<List<DownloadTask>> tasksState;
    public final nb.r_2<List<DownloadTask>> tasksFlow;

    public DownloadViewModel() {
        nb.k_2<List<DownloadTask>> MutableStateFlow = p1.d_2.a(l8.r_2.a);
        this.tasksState = MutableStateFlow;
        this.tasksFlow = Flow.asStateFlow(MutableStateFlow);
    }
}
