/*
 * RecyclerView adapter for draft video projects. Each row shows the draft's formatted creation
 * time and a Glide thumbnail of its first material. A fallback error icon is shown when the draft
 * has no material. A row tap animates the row and passes the draft to itemClickListener. A tap on
 * the more icon passes the draft to moreClickListener without any animation. Both listeners are
 * optional and are read at click time.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DraftAdapterBinding
import app.util2.SizeUtils
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class VideoProjectAdapter(var list: List<VideoProjectDraft>) : RecyclerView.Adapter<VideoProjectAdapter.VideoProjectViewHolder>() {

    var itemClickListener: ((VideoProjectDraft) -> Unit)? = null
    /**
     * This listener fires only from the imageMore view, not from the row itself.
     */
    var moreClickListener: ((VideoProjectDraft) -> Unit)? = null

    override fun getItemCount(): Int {
        return list.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoProjectViewHolder {
        val binding = DraftAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoProjectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoProjectViewHolder, position: Int) {
        holder.binding.root.setOnThrottleClickListener {
            it.playClickAnimation()
            itemClickListener?.invoke(list[position])

        }
        // This handler is separate from the row handler, so a tap here plays no row animation.
        holder.binding.imageMore.setOnThrottleClickListener {
            moreClickListener?.invoke(list[position])
        }
        holder.bind(list[position])
    }

    class VideoProjectViewHolder(var binding: DraftAdapterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(pair: VideoProjectDraft) {
            // The title is the creation time formatted by SizeUtils, not a project name.
            binding.tvName.text = SizeUtils.formatDateTime(pair.createTime)

            // Padding is reset to zero here because a recycled holder may still carry the 40dp
            // padding set in the empty branch. Without the reset, the thumbnail would render
            // shrunken.
            if (pair.materialList.isNotEmpty()){
                binding.image.setPadding(0, 0, 0, 0)
                Glide.with(binding.image)
                    .load(pair.materialList[0].path?:"")
                    .error(R.drawable.ic_img_error)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(RequestOptions())
                    .into(binding.image)
            }else{
                // No material: show the error icon with padding around it
                binding.image.setPadding(
                    SizeUtils.dpToPx(40).toInt(),
                    SizeUtils.dpToPx(40).toInt(),
                    SizeUtils.dpToPx(40).toInt(),
                    SizeUtils.dpToPx(40).toInt(),
                )
                // This cancels any Glide request still pending from an earlier bind of this
                // recycled view. Otherwise that load could later overwrite the error icon set on
                // the next line.
                Glide.with(binding.image).clear(binding.image)
                binding.image.setImageResource(R.drawable.ic_img_error)
            }
        }
    }
}
