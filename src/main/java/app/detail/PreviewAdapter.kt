/*
 * Shows a list of preview media, turning each item with a non-empty video URL into a video-player
 * row and every other item into a rounded image row. The item count, the view type and the bound
 * data all come from previewItems. A click on an image opens a full-screen photo preview over
 * imageUrls, starting at the clicked holder's adapter position, so that index is read straight
 * from imageUrls rather than from previewItems. imgType is read only during binding, so a change
 * shows up only on rows that are bound again.
 */
package app.detail

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import cn.jzvd.JZUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.PreviewImageBinding
import app.binding.GroupViewBinding
import app.diff.DelegateDiffer
import ext.dp2px
import image.loadRounded
import com.wgw.photo.preview.PhotoPreview
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.BriefImgType
import com.belvitec.game.app.bean.PreviewItemBean
import com.belvitec.game.app.ui.detail.custom.GameVideoPlayer
import androidx.viewbinding.ViewBindings

class PreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var imgType = BriefImgType.HORIZONTAL
    var previewItems: List<PreviewItemBean> = listOf()
    var imageUrls: List<String> = listOf()
    val diffCallback = PreviewItemComparator()
    /**
     * Items are matched by imageUrl alone, while contents count as equal only when both imageUrl
     * and videoUrl match. An item whose image stays the same but whose video changes is therefore
     * treated as the same item with new contents. Null beans give null URLs, and TextUtils.equals
     * treats two nulls as equal.
     */
    class PreviewItemComparator : DelegateDiffer.DiffUtilCallback {
        override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean {
            val oldA = oldItem as PreviewItemBean?
            val newA = newItem as PreviewItemBean?
            return TextUtils.equals(oldA?.imageUrl, newA?.imageUrl) &&
                    TextUtils.equals(oldA?.videoUrl, newA?.videoUrl)
        }

        override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean {
            val oldA = oldItem as PreviewItemBean?
            val newA = newItem as PreviewItemBean?
            return TextUtils.equals(oldA?.imageUrl, newA?.imageUrl)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only view type 1 builds a video holder; any other value, including 2, builds an image
        // holder.
        return if (viewType == 1) {
            val view = inflater.inflate(R.layout.game_detail_preview_video_item_layout, parent, false)
            // A missing child view throws here with its resource name, so a broken layout fails
            // when the row is created rather than later during binding.
            val player = ViewBindings.findChildViewById<View>(view, R.id.video_player) as GameVideoPlayer?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.video_player))
                )
            val binding = GroupViewBinding(view as FrameLayout, player, 0)
            VideoPreviewHolder(binding)
        } else {
            val view = inflater.inflate(R.layout.game_detail_preview_item_layout, parent, false)
            val horizontalImage = ViewBindings.findChildViewById<View>(view, R.id.iv_preview_h) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_preview_h))
                )
            val verticalImage = ViewBindings.findChildViewById<View>(view, R.id.iv_preview_v) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_preview_v))
                )
            val binding = PreviewImageBinding(view as FrameLayout, horizontalImage, verticalImage, 1)
            PreviewImageHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = previewItems[position]
        if (holder is VideoPreviewHolder) {
            val player = holder.viewBinder.child
                    as GameVideoPlayer
            player.setUp(bean.videoUrl, "")
            // Playback starts on its own only over Wi-Fi; on other networks the player is set up
            // but left idle.
            if (JZUtils.isWifiConnected(player.context)) {
                player.startVideo()
            }
            val img = player.posterImageView
            // The video poster gets the same 8dp rounding as the image rows.
            img.loadRounded(bean.imageUrl, 8.dp2px())
        } else if (holder is PreviewImageHolder) {
            holder.type = imgType
            val normalUrl = bean.imageUrl

            val listener: OnImageClickListener = imageClickListener
            val imageView: ImageView =
                if (holder.type == BriefImgType.VERTICAL) {
                    holder.binding.horizontalImage.visibility = View.GONE
                    holder.binding.verticalImage.visibility = View.VISIBLE
                    holder.binding.verticalImage
                } else {
                    holder.binding.horizontalImage.visibility = View.VISIBLE
                    holder.binding.verticalImage.visibility = View.GONE
                    holder.binding.horizontalImage
                }
            imageView.loadRounded(normalUrl, 8.dp2px())
            imageView.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so it
                // follows any moves since binding.
                listener.onImageClick(imageView, normalUrl, holder.absoluteAdapterPosition)
            }

            // The last item gets a wider right margin
            val lastMargin: Int =
                (if (position == itemCount - 1) 14 else 12).dp2px()
            ((if (holder.type == BriefImgType.VERTICAL) {
                // The margin is set again on every bind, because a recycled holder may have been
                // the last row before. With 5 items, position 4 gets 14dp and positions 0 to 3 get
                // 12dp.
                holder.binding.verticalImage
            } else {
                holder.binding.horizontalImage
            }.layoutParams) as? FrameLayout.LayoutParams)?.rightMargin = lastMargin
        }

    }

    override fun getItemCount(): Int = previewItems.size

    // 1 = video item, 2 = image item
    override fun getItemViewType(position: Int): Int {
        // A video URL that is present but empty still gives an image row.
        if (previewItems[position].videoUrl.isNotEmpty()) return 1
        return 2
    }

    private val imageClickListener = object : OnImageClickListener {
        override fun onImageClick(imageView: ImageView, imageUrl: String, position: Int) {
            // The view's context must be a FragmentActivity, otherwise this cast throws.
            val activity = imageView.context as FragmentActivity
            PhotoPreview.with(activity).sources(imageUrls).defaultShowPosition(position).build().show(imageView)
        }

    }

    interface OnImageClickListener {
        fun onImageClick(imageView: ImageView, imageUrl: String, position: Int)
    }

    /**
     * type is overwritten from imgType on every bind, so its default only matters before the first
     * bind.
     */
    class PreviewImageHolder(
        val binding : PreviewImageBinding, var type : BriefImgType = BriefImgType.HORIZONTAL
    ) : RecyclerView.ViewHolder(binding.container)
    class VideoPreviewHolder(
        val viewBinder: GroupViewBinding
    ): RecyclerView.ViewHolder(viewBinder.container as FrameLayout)
}
