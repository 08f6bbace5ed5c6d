/*
 * Runs a screen where the user scores a game, writes text and attaches up to three images, then
 * publishes the review. initParams inflates the layout and builds the binding by hand, so it has
 * to run before initView, which writes the toolbar title through that binding. initView then reads
 * the game id and name from the intent and starts loading any existing review on the IO
 * dispatcher. initData collects the review flow to prefill the form and the loading-state flow to
 * close the dialog and finish. The images list is shared by the adapter, the click callback and
 * the prefill code, and addImage inside it stands for the add tile.
 */
package com.belvitec.game.app.ui.comment

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.binding.CommentBinding
import app.binding.TitleBarBinding
import app.comment.CommentImageAdapter
import app.comment.CommentImageCallback
import app.comment.CommentViewModel
import app.comment.GlideImageEngine
import app.comment.loadMyReview
import comment.submitMyReview
import app.ui.GridSpacingDecoration
import dialog.showLoadingDialog
import app.extensions.ToastUtil
import adapter.BaseRecyclerAdapter
import util.DimensionUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.CommentImageBean
import com.belvitec.game.app.ui.widget.RatingView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommentActivity : BaseActivity<CommentBinding, CommentViewModel>(), View.OnClickListener {
    companion object {
        /**
         * Used as the game id when the intent has no "game_id" extra.
         */
        const val DEFAULT_ID = 0
    }

    var gameId = 0
    lateinit var adapter: BaseRecyclerAdapter<CommentImageBean, CommentImageAdapter.ImageViewHolder>
    /**
     * Shown when the review is published and dismissed on every loadingState emission.
     */
    var loadingDialog: Dialog? = null
    var gameName: String = ""
    @JvmField val addImage = CommentImageBean()
    /**
     * Starts with only the add tile, so an empty form shows just that tile; loaded or picked
     * photos go in front of it.
     */
    @JvmField val images = mutableListOf(addImage)

    override fun initView() {
        viewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory(application)
        )[CommentViewModel::class.java]
        gameId = intent.getIntExtra("game_id", DEFAULT_ID)
        gameName = intent.getStringExtra("game_name") ?: ""
        viewBinding.toolbar.titleText.text = gameName
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadMyReview(gameId) }
    }

    override fun initParams() {
        val view = layoutInflater.inflate(R.layout.game_activity_comment, null, false)
        // Every child view of the layout is required
        fun missingView(id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup throws when its view is missing, so the binding never holds a null child.
        val etComment = ViewFinder.findChildViewById(view, R.id.et_comment) as EditText?
            ?: throw missingView(R.id.et_comment)
        val ratingView = ViewFinder.findChildViewById(view, R.id.rating_view) as RatingView?
            ?: throw missingView(R.id.rating_view)
        val rvImage = ViewFinder.findChildViewById(view, R.id.rv_image) as RecyclerView?
            ?: throw missingView(R.id.rv_image)
        val toolbar = ViewFinder.findChildViewById<View>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val toolbarBinding = TitleBarBinding.bind(toolbar)
        val tvCommentTitle = ViewFinder.findChildViewById(view, R.id.tv_comment_title) as TextView?
            ?: throw missingView(R.id.tv_comment_title)
        viewBinding = CommentBinding(
            view as LinearLayout, etComment, ratingView, rvImage, toolbarBinding, tvCommentTitle
        )
        setContentView(viewBinding.root)
        viewBinding.toolbar.rightText.setText(R.string.comment_page_title_publish)
        viewBinding.toolbar.rightText.visibility = View.VISIBLE
        viewBinding.toolbar.rightText.setOnClickListener(this)
        // A three-column grid matches the three-image limit that the callbacks keep.
        viewBinding.rvImage.layoutManager = GridLayoutManager(this, 3)
        viewBinding.rvImage.addItemDecoration(GridSpacingDecoration(3, DimensionUtils.dpToPx(12), false))
        adapter = BaseRecyclerAdapter(images, CommentImageAdapter { pos: Int, delete: Boolean ->
            if (delete) {
                images.removeAt(pos)
                // With three photos and no add tile, deleting one leaves a photo last, so the add
                // tile comes back at the end; if the add tile was still present, it is last and
                // nothing is added.
                val last = images.last().url ?: ""
                if (last.isNotEmpty()) images.add(images.size, addImage)
                adapter.notifyDataSetChanged()
            } else {
                val url = images[pos].url ?: ""
                // An entry with no url is treated as the add tile, and only that tile opens the
                // gallery.
                if (url.isEmpty()) {
                    // The add tile is in the list here, so size is photos plus one, and 4 - size
                    // is 3 - photos. For example, one photo gives a size of 2, so up to 2 more can
                    // be picked.
                    val canSelectSize = 4 - images.size
                    PictureSelector.create(this@CommentActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideImageEngine.SingletonHolder.INSTANCE)
                        .setMaxSelectNum(canSelectSize).forResult(
                            CommentImageCallback(this)
                        )
                }
            }
        }, object : BaseRecyclerAdapter.ItemComparator<CommentImageBean> {
            // Items also need the same isLocal flag to match, so a loaded image and a local pick
            // with the same url count as different items.
            override fun areItemsTheSame(
                oldItem: CommentImageBean?, newItem: CommentImageBean?
            ): Boolean = oldItem?.url == newItem?.url && oldItem?.isLocal == newItem?.isLocal

            override fun areContentsTheSame(
                oldItem: CommentImageBean?, newItem: CommentImageBean?
            ): Boolean = oldItem?.url == newItem?.url
        })
        viewBinding.rvImage.adapter = adapter
    }

    override fun initData() {
        lifecycleScope.launch {
            viewModel.reviews.collect { review ->
                viewBinding.ratingView.setScore(review.score)
                viewBinding.etComment.setText(review.evaluate)
                // Loaded images go in before the add tile, which stays last.
                images.addAll(0, review.evaluateImg.map { CommentImageBean(it, false) })
                // Three loaded images plus the add tile make a size of 4, so the tile is dropped
                // to enforce the limit.
                if (images.size > 3) images.remove(addImage)
                adapter.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            viewModel.loadingState.collect {
                loadingDialog?.dismiss()
                // Only a true value closes the screen with RESULT_OK and shows a toast; false just
                // dismisses the dialog.
                if (it) {
                    ToastUtil.showToast("发布成功", this@CommentActivity)
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.tv_right) {
            loadingDialog = showLoadingDialog()
            // The list is copied so that removing the add tile for submission does not change the
            // list the adapter shows.
            val images = images.toMutableList()
            if (images.contains(addImage)) images.remove(addImage)
            val evaluate = viewBinding.etComment.text.toString()
            val score = viewBinding.ratingView.getCurrentScore()
            viewModel.viewModelScope.launch {
                submitMyReview(images, viewModel, gameId, score, evaluate)
            }
        }
    }

}
