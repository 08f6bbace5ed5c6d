/*
 * Shows one game's server list in a two-column grid, with a description line made from a fixed
 * prefix plus the server text of the current page. initData reads the game id and asks
 * ServerViewModel to load that game's page. initView builds the grid and adapter. initObserve then
 * pushes each emitted page into the description and the adapter, so it needs binding and adapter
 * from initView and viewModel from initData first.
 */
package com.belvitec.game.app.ui.server

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Server
import databinding.ActivityServerBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adapter.BaseRecyclerAdapter as SimpleAdapter
import app.server.ServerListAdapter
import app.server.ServerViewModel
import util.DimensionUtils.dpToPx as dp
import app.ui.GridSpacingDecoration as SpaceItemDecoration

class ServerActivity : BaseActivity<ActivityServerBinding, ServerViewModel>(), View.OnClickListener {
    private var gameId = 0
    private lateinit var adapter: SimpleAdapter<Server, ServerListAdapter.ServerViewHolder>

    override fun initData() {
        // A missing extra leaves the id at 0, so the page is requested for the string "0".
        gameId = intent.getIntExtra("game_id", 0)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application))[ServerViewModel::class.java]
        viewModel.loadServerPage("$gameId")
    }

    override fun initView() {
        val view = layoutInflater.inflate(R.layout.game_activity_server, null, false)
        binding = ActivityServerBinding.bind(view)
        setContentView(binding.root)
        (binding.toolbar.icon as ImageView).setOnClickListener(this)
        binding.toolbar.rightText.setText(R.string.game_server_page_title)
        binding.rvServer.layoutManager = GridLayoutManager(this, 2)
        binding.rvServer.addItemDecoration(SpaceItemDecoration(2, dp(14), false))
        adapter = SimpleAdapter(null, ServerListAdapter())
        binding.rvServer.adapter = adapter
    }

    override fun initObserve() {
        lifecycleScope.launch {
            // collectLatest cancels unfinished handling of an older page when a newer one arrives.
            viewModel.pages.collectLatest {
                binding.tvDesc.text = getString(R.string.game_server_page_open_desc_prefix) + it.server
                adapter.submitList(it.list)
            }
        }
    }

    override fun onClick(v: View?) {
        // Only a view whose id is iv_back closes the screen; any other click does nothing.
        if (v?.id == R.id.iv_back) {
            finish()
        }
    }
}
