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
import d6.DownloadManagerBinding
import d6.ToolbarBinding
import i8.DownloadTask
import kotlinx.coroutines.launch
import o6.DownloadAdapter
import o6.DownloadItemClickListener
import o6.DownloadViewModel
import w7.BaseActivity

class DownloadManagerActivity : BaseActivity<DownloadManagerBinding, DownloadViewModel>(), View.OnClickListener {
    /**
     * Mirrored into adapter.editMode on every toggle of the right button.
     */
    var editMode = false

    val adapter = DownloadAdapter()

    override fun initViewModel() {
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[DownloadViewModel::class.java]
        viewModel.run {
            viewModelScope.launch {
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
                // The toolbar is an included layout, bound separately and passed into the page
                // binding.
                val toolbarBinding = ToolbarBinding.bind(toolbarView)
                binding = DownloadManagerBinding(view as LinearLayout, listView, toolbarBinding)
                setContentView(binding.root)
                binding.run {
                    // onClick matches on R.id.iv_back and R.id.tv_right, so these toolbar buttons
                    // must carry those ids.
                    toolbar.backButton.setOnClickListener(this@DownloadManagerActivity)

                    toolbar.titleText.text = getString(R.string.download_manager_page_title)
                    toolbar.rightButton.text = getString(R.string.download_manager_page_edit)
                    toolbar.rightButton.setOnClickListener(this@DownloadManagerActivity)
                    toolbar.rightButton.isVisible = true

                    rvDownload.layoutManager = LinearLayoutManager(this@DownloadManagerActivity)
                    rvDownload.adapter = adapter
                    adapter.listener = object : DownloadItemClickListener {
                        override fun onItemClick(item: DownloadTask, position: Int) {
                            val downloadViewModel = viewModel
                            // Launched in viewModelScope, so a started toggle is not cancelled
                            // when this activity finishes.
                            downloadViewModel.viewModelScope.launch {
                                item.toggleDownload(downloadViewModel)
                            }
                        }
                    }
                }
                return
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObserve() {
        // lifecycleScope runs on the main thread and keeps collecting until the activity is
        // destroyed, even while it is stopped.
        lifecycleScope.launch {
            viewModel.downloadTasks.collect {
                // dispatch the changes against the current items before replacing them
                DiffUtil.calculateDiff(DownloadAdapter.DiffCallback(adapter.items, it)).dispatchUpdatesTo(adapter)
                // Items are replaced in place, so the adapter keeps the same list instance.
                adapter.items.clear()
                adapter.items.addAll(it)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_right -> {
                editMode = !editMode
                binding.toolbar.rightButton.setText(
                    if (editMode) R.string.download_manager_page_edit_exit
                    else R.string.download_manager_page_edit
                )
                adapter.editMode = editMode
                // Every row's edit state changes, so all rows are rebound.
                adapter.notifyDataSetChanged()
            }

            else -> {}
        }
    }
}
