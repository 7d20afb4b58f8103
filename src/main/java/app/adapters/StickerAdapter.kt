/*
 * Shows stickers in a list whose first cell is an add button. Every later cell is a sticker
 * thumbnail with a type badge and a delete button. getItemViewType separates position 0 from the
 * rest, onCreateViewHolder inflates the matching layout, and onBindViewHolder sets up clicks
 * according to the holder class. A tap on a sticker passes its GiphyData to stickerListener, and a
 * tap on the add cell passes null to the same listener, so that listener must handle both. Beans
 * flagged isHint flash once the first time they are bound.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterGiphyAddBinding
import app.binding.AdapterGiphyBinding
import app.ui.common.PlayerLog
import app.util2.playClickAnimation
import app.util2.setOnIntervalClickListener
import com.bumptech.glide.Glide
import com.example.myapplication.main.fragment.sticker.GiphyData
import com.brarotia.xz.garvenix.bean.StickerType
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class StickerAdapter(
    var items: List<GiphyData>,
    var stickerListener: ((GiphyData?) -> Unit)? = null,
    var deleteListener: ((GiphyData?) -> Unit)? = null,
    var longClickListener: ((GiphyData?) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {

        PlayerLog.error("del_material_hint 21 $deleteListener")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Position 0 is the "add" item, all others are stickers
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            -1
        } else {
            1
        }
    }

    private val stickerOnClickWithInterval: (Int, View) -> Unit = { position, view ->
        view.playClickAnimation()
        stickerListener?.invoke(items[position])
    }

    private val deleteOnClickWithInterval: (Int, View) -> Unit = { position, view ->
        view.playClickAnimation()
        deleteListener?.invoke(items[position])
    }

    /**
     * Returning true consumes the long press, so the normal click does not fire for the same
     * touch.
     */
    private val onItemLongClick: (Int, View) -> Boolean = { position, _ ->
        longClickListener?.invoke(items[position])
        true
    }

    /**
     * Null tells stickerListener that the add cell was tapped rather than a sticker.
     */
    private val addItemClickWithInterval: (View) -> Unit = {
        stickerListener?.invoke(null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listeners are set again on every bind. This replaces those from the holder's
        // previous binding and keeps the new position.
        if (holder is StickerAdapter.StickerViewHolder) {
            holder.bind(items[position])
            holder.binding.root.setOnIntervalClickListener {
                stickerOnClickWithInterval(position, it)
            }
            holder.binding.imgDel.setOnIntervalClickListener {
                deleteOnClickWithInterval(position, it)
            }
            holder.binding.root.setOnLongClickListener {
                onItemLongClick.invoke(position, it)
            }
        }

        if (holder is StickerAdapter.StickerAddViewHolder) {
            // The add cell still reads items[0], so the list needs an entry at index 0 even though
            // its contents are not used for the image.
            holder.bind(items[position])
            holder.binding.root.setOnIntervalClickListener {
                addItemClickWithInterval(it)
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // getItemViewType returns -1 for position 0, and every other type gets the sticker layout.
        if (viewType == -1) {
            val binding = AdapterGiphyAddBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return StickerAddViewHolder(binding)
        } else {
            val binding = AdapterGiphyBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return StickerViewHolder(binding)
        }

    }

    class StickerAddViewHolder(
        var binding: AdapterGiphyAddBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(pair: GiphyData) {
            binding.imageView.setImageResource(R.drawable.ic_main_add)
        }

    }

    class StickerViewHolder(
        var binding: AdapterGiphyBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(pair: GiphyData) {

            // GIF stickers go through asGif so that Glide decodes them as animated images. Other
            // types use the default load.
            if (pair.sticker.stickerType != StickerType.STICKER_GIF) {
                Glide.with(binding.imageView.context)
                    .load(pair.sticker.path)
                    .into(binding.imageView)
            } else {
                Glide.with(binding.imageView.context)
                    .asGif()
                    .load(pair.sticker.path)
                    .into(binding.imageView)
            }

            // The badge maps the video, image and GIF types to their matching icons.
            if (pair.sticker.stickerType == StickerType.STICKER_VIDEO) {
                binding.imgType.setImageResource(R.drawable.ic_type_video)
            } else if (pair.sticker.stickerType == StickerType.STICKER_IMG) {
                binding.imgType.setImageResource(R.drawable.ic_type_img)
            } else if (pair.sticker.stickerType == StickerType.STICKER_GIF) {
                binding.imgType.setImageResource(R.drawable.ic_type_gif)
            }

            // Clearing isHint first makes the flash a one-time effect, so later rebinds of the
            // same bean skip it. The alpha runs from 0.1 to 1.0 over 250 ms and repeats 3 times in
            // reverse. That gives four passes, fading in, out, in and out, for about one second in
            // total.
            if (pair.isHint) {
                pair.isHint = false
                val animation: Animation = AlphaAnimation(0.1f, 1.0f)
                animation.duration = 250
                animation.repeatCount = 3
                animation.repeatMode = Animation.REVERSE
                binding.imageView.startAnimation(animation)
            }


        }

    }
}
