/*
 * Shows a list of StickerBean items in a RecyclerView, loads each thumbnail with Glide, and
 * reports taps through the function callback. onCreateViewHolder inflates a StickerItemBinding.
 * onBindViewHolder attaches a throttled click listener and then calls bind. Because function is
 * lateinit, it must be assigned before any item is tapped.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerItemBinding
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.bumptech.glide.Glide
import com.brarotia.xz.garvenix.bean.PathType
import com.brarotia.xz.garvenix.bean.StickerBean
import com.bumptech.glide.request.RequestOptions

class StickerAdapter2(var list: List<StickerBean>) :
    RecyclerView.Adapter<StickerAdapter2.StickerViewHolder>() {
    /**
     * This is set by the caller. If it is read before it is assigned, it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var function: (sticker: StickerBean) -> Unit

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        // The listener keeps the position from this bind, so a tap reports list[position] as of
        // the last bind.
        holder.binding.root.setOnThrottleClickListener {
            // 点击动画
            it.playClickAnimation()

            // 执行点击事件
            function.invoke(list[position])
        }
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder {
        val binding = StickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StickerViewHolder(binding)
    }

    class StickerViewHolder(var binding: StickerItemBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(pair: StickerBean) {
            when(pair.pathType){
                PathType.STICKER_ASSETS,PathType.STICKER_FILE ->{
                    Glide.with(binding.imageView)
                        .load(if (pair.pathType == PathType.STICKER_FILE) pair.path else "file:///android_asset/sticker/${pair.path}")
                        .override(binding.imageView.width, binding.imageView.width)
                        .into(binding.imageView)
                }
                // Resource stickers load by resId with a center crop.
                PathType.STICKER_RES ->{
                    Glide.with(binding.imageView)
                        .load(pair.resId)
                        .apply(RequestOptions.centerCropTransform())
                        .into(binding.imageView)
                }
            }

        }
    }
}
