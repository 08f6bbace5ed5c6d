/*
 * Lists download tasks under a title bar with a back icon and an edit toggle. initParams starts
 * loading the downloads, initObserve diffs each list from tasksFlow into the adapter, a row's
 * delete click asks the view model to delete that task, and the toggle flips the adapter's
 * selection mode. The adapter is built with the activity, so it exists whatever order initView and
 * initObserve run in.
 */
package com.belvitec.game.app.ui.download

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.belvitec.game.app.R
import app.binding.DownloadManagerBinding
import app.binding.TitleBarBinding
import download.DownloadTask
import kotlinx.coroutines.launch
import app.download.DownloadManagerAdapter
import app.download.DownloadViewModel
import app.download.TaskActionListener
import app.base.BaseActivity

class DownloadManagerActivity : BaseActivity<DownloadManagerBinding, DownloadViewModel>(), View.OnClickListener {
    /**
     * Mirrored into adapter.selectionMode on every toggle of the right button.
     */
    var editMode = false

    /**
     * The adapter owns the tasks list that initObserve edits in place.
     */
    val adapter = DownloadManagerAdapter()

    override fun initParams() {
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[DownloadViewModel::class.java]
        viewModel.run {
            viewModelScope.launch {
                // Launched in viewModelScope, so the load is not cancelled by configuration
                // changes.
                loadDownloads()
            }
        }
    }

    override fun initView() {
        val view = layoutInflater.inflate(R.layout.game_activity_download_manager, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.rv_download
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (listView != null) {
            id = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, id)
            if (toolbarView != null) {
                // The toolbar is an included title bar, bound with TitleBarBinding rather than
                // looked up part by part.
                val toolbarBinding = TitleBarBinding.bind(toolbarView)
                binding = DownloadManagerBinding(view as LinearLayout, listView, toolbarBinding)
                setContentView(binding.root)
                binding.run {
                    (toolbar.icon as View).setOnClickListener(this@DownloadManagerActivity)

                    toolbar.titleText.text = getString(R.string.download_manager_page_title)
                    toolbar.rightText.text = getString(R.string.download_manager_page_edit)
                    // Likewise, onClick matches R.id.tv_right for this text.
                    toolbar.rightText.setOnClickListener(this@DownloadManagerActivity)
                    toolbar.rightText.isVisible = true

                    rvDownload.layoutManager = LinearLayoutManager(this@DownloadManagerActivity)
                    rvDownload.adapter = adapter
                    // Deletion runs in viewModelScope and does not touch the adapter here; the
                    // shortened list is expected to arrive through tasksFlow.
                    adapter.deleteClickListener = object : TaskActionListener {
                        override fun onDeleteClick(item: DownloadTask, position: Int) {
                            val downloadViewModel = viewModel
                            downloadViewModel.viewModelScope.launch {
                                downloadViewModel.delete(item)
                            }
                        }
                    }
                }
                return
            }
        }
        // id names the first view not found, either rv_download or toolbar.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObserve() {
        // Unlike launchWhenCreated, this collects even while the activity is stopped, until it is
        // destroyed.
        lifecycleScope.launch {
            viewModel.tasksFlow.collect {
                // dispatch the changes against the current items before replacing them
                DiffUtil.calculateDiff(DownloadManagerAdapter.TaskDiffCallback(adapter.tasks, it)).dispatchUpdatesTo(adapter)
                // Clearing and refilling keeps the same list instance that the adapter reads.
                adapter.tasks.clear()
                adapter.tasks.addAll(it)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_right -> {
                // First tap: false becomes true, the label switches to the exit text and selection
                // mode turns on; a second tap reverses all three.
                editMode = !editMode
                binding.toolbar.rightText.setText(
                    if (editMode) R.string.download_manager_page_edit_exit
                    else R.string.download_manager_page_edit
                )
                adapter.selectionMode = editMode
                // A full refresh rebinds every visible row with the new selectionMode.
                adapter.notifyDataSetChanged()
            }

            else -> {}
        }
    }
}
