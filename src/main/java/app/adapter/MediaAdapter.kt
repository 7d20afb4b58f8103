/*
 * Renders MediaItem rows, each with a Glide-loaded thumbnail, an underlined title naming the media
 * kind, and a select button. BaseAdapter calls the creation and binding hooks and owns the items
 * list. The three nullable callback fields are set by the owner and run from throttled click
 * listeners, so while a callback is null its click only plays the animation.
 */
package app.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.quaverio.pexels.R
import app.ui.common.R as CommonR
import app.base.BaseAdapter
import app.media.MediaItem
import com.quaverio.pexels.bean.PImage
import app.ui.common.PlayerLog
import com.bumptech.glide.request.RequestOptions
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener

class MediaAdapter<T : MediaItem>(context: Context?) : BaseAdapter<T>(context) {

    var onItemClick: ((MediaItem) -> Unit)? = null
    /**
     * Unlike the other two callbacks, this one receives the item typed as T, so callers get the
     * concrete subtype back without a cast.
     */
    var onItemSelected: ((T) -> Unit)? = null
    var onTitleClick: ((MediaItem) -> Unit)? = null

    override fun onCreateItemViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_media, viewGroup, false)
        return MediaViewHolder(view)
    }

    override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes the holder came from onCreateItemViewHolder. ORing the underline flag
        // keeps the other paint flags and changes nothing when a recycled holder already has it.
        val holder = viewHolder as MediaViewHolder
        // 为 TextView 添加下划线
        holder.titleView.paintFlags = holder.titleView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // 点击
        holder.itemView.setOnThrottleClickListener {
            it.playClickAnimation()
            // Each listener reads items at the position passed to this bind call, and it is
            // replaced whenever the holder is bound again.
            onItemClick?.invoke(items[position])
        }
        holder.titleView.setOnThrottleClickListener {
            it.playClickAnimation()
            onTitleClick?.invoke(items[position])
        }
        holder.selectButton.setOnThrottleClickListener {
            it.playClickAnimation()
            onItemSelected?.invoke(items[position])
        }

        // Only PImage counts as an image; every other MediaItem subtype is labelled as video.
        if (items[position] is PImage) {
            holder.titleView.text = Utils.getApp().getString(R.string.media_type_image)
        } else {
            holder.titleView.text = Utils.getApp().getString(R.string.media_type_video)
        }
        Glide.with(holder.thumbnail).load(items[position]?.thumb).apply(RequestOptions.centerCropTransform())
            .placeholder(CommonR.drawable.ic_thumb_placeholder).into(holder.thumbnail)
        // Logs the thumbnail of every bound row at PlayerLog's error level.
        PlayerLog.error(" bindView=${items[position]?.thumb}")
    }


    /**
     * Views are looked up once per holder, and the !! makes construction throw if item_media lacks
     * any of the three ids.
     */
    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)!!
        var titleView: TextView = itemView.findViewById(R.id.title)!!
        var selectButton: ImageView = itemView.findViewById(R.id.select_button)!!


    }
}
