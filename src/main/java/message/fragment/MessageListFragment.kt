/*
 * Shows one kind of message list, chosen by a MessageType kept in the fragment arguments. initData
 * fetches an activity-scoped MessageViewModel and starts the matching load. initObserve collects
 * the matching flow into the adapter. initView creates that adapter, so it must run before the
 * first list is emitted.
 */
package message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapter.BaseRecyclerAdapter
import app.base.BaseFragment
import app.binding.GameFragmentMessageBinding
import app.message.viewmodel.MessageViewModel
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.Message
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The type is kept in the arguments, which the system hands back when it recreates this fragment
 * through the no-argument constructor.
 */
class MessageListFragment(type: MessageType = MessageType.SYSTEM) : BaseFragment<GameFragmentMessageBinding, MessageViewModel>() {
    init {
        arguments = Bundle().apply { putString("type", type.name) }
    }

    /**
     * Reads back the enum name stored in init; a missing "type" key fails at the !! and an unknown
     * name fails in valueOf.
     */
    val type: MessageType get() = MessageType.valueOf(requireArguments().getString("type")!!)
    lateinit var adapter: BaseRecyclerAdapter<Message, MessageAdapter.ViewHolder>

    override fun initData() {
        // Scoped to the activity, so every fragment in it shares one view model, and loads run in
        // viewModelScope survive this fragment's view being destroyed.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.AndroidViewModelFactory(
                requireActivity().application
            )
        )[MessageViewModel::class.java]
        // Any type other than SYSTEM or REPLY falls to the like-message load; the same split is
        // repeated in initObserve.
        when (type) {
            MessageType.SYSTEM -> {
                viewModel.viewModelScope.launch { viewModel.loadSystemMessages() }
            }
            MessageType.REPLY -> {
                viewModel.viewModelScope.launch { viewModel.loadReplyMessages() }
            }
            else -> {
                viewModel.viewModelScope.launch { viewModel.loadLikeMessages() }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.game_fragment_message, container, false)
        // A layout without rv_message fails here with the resource name rather than yielding a
        // binding with no list.
        val rvMessage = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_message)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_message))
        viewBinding = GameFragmentMessageBinding(view as FrameLayout, rvMessage)
        return viewBinding.root
    }

    override fun initObserve() {
        // collectLatest drops handling of an older list when a newer one arrives before setData
        // finishes.
        lifecycleScope.launchWhenCreated {
            when (type) {
                MessageType.SYSTEM -> {
                    viewModel.systemMessages
                }
                MessageType.REPLY -> {
                    viewModel.replyMessages
                }
                else -> viewModel.likeMessages
            }.collectLatest { list ->
                adapter.setData(list)
            }
        }
    }

    override fun initView() {
        adapter = BaseRecyclerAdapter(null, MessageAdapter(type))
        viewBinding.rvMessage.layoutManager = LinearLayoutManager(context)
        viewBinding.rvMessage.adapter = adapter
    }
}
