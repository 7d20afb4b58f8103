/*
 * Shows sticker category tabs in a RecyclerView, marks the selected tab with an indicator view,
 * and loads each icon with Glide. Selection is stored in each StickerNavBean's isSelect flag. The
 * click handler and selectItem rewrite these flags, then call notifyDataSetChanged so every
 * visible row rebinds. Tapping position 0 only fires the callback and leaves the selection as it
 * is, while tapping any other position moves the selection first.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerNavItemBinding
import sticker.StickerNavType
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.bumptech.glide.Glide
import com.brarotia.xz.garvenix.bean.StickerNavBean
import com.bumptech.glide.request.RequestOptions

class StickerNavAdapter(var list: List<StickerNavBean>) :
    RecyclerView.Adapter<StickerNavAdapter.StickerNavViewHolder>() {
    /**
     * Receives the tapped position and its bean. It is lateinit, so it must be set before the
     * first tap.
     */
    lateinit var function: (Int, stickerNavitem: StickerNavBean) -> Unit

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: StickerNavViewHolder, position: Int) {
        holder.binding.root.setOnThrottleClickListener {
            // 点击动画
            it.playClickAnimation()

            // 执行点击事件
            if(position==0){
                // Position 0 reports the tap but does not touch any isSelect flag, so its
                // indicator stays as it was.
                function.invoke(position, list[position])
            }else{
                // Clears every flag first so that only the tapped item ends up selected.
                for (pair in list){
                    if(pair.isSelect){
                        pair.isSelect = false
                    }
                }
                list[position].isSelect = true
                // Rebinds all rows so the old and new indicators both update. The callback runs
                // after the flags already hold the new selection.
                notifyDataSetChanged()
                function.invoke(position, list[position])
            }

        }
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerNavViewHolder {
        val binding = StickerNavItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StickerNavViewHolder(binding)
    }

    /**
     * Only the item at position is set true, and all others are set false. For example,
     * selectItem(2) on four items gives false, false, true, false. A position outside list.indices
     * clears every flag.
     */
    fun selectItem(position: Int){
        for (i in list.indices) {
            if (i == position) {
                list[i].isSelect = true
            } else {
                list[i].isSelect = false
            }
        }
        notifyDataSetChanged()
    }

    class StickerNavViewHolder(var binding: StickerNavItemBinding) : RecyclerView.ViewHolder(binding.root){
        fun bind(sticker: StickerNavBean) {
            // GONE takes the indicator out of the layout rather than just hiding it.
            if(sticker.isSelect){
                binding.indicatorView.visibility = View.VISIBLE
            } else {
                binding.indicatorView.visibility = View.GONE
            }
            when(sticker.type){
                // Asset tabs prefix path with the asset URI, and every other type loads resId.
                StickerNavType.TYPE_ASSETS -> {
                    Glide.with(binding.imageView)
                        .load("file:///android_asset/sticker/${sticker.path}")
                        .apply(RequestOptions.centerCropTransform())
                        .into(binding.imageView)
                }
                else -> {
                    Glide.with(binding.imageView)
                        .load(sticker.resId)
                        .apply(RequestOptions.centerCropTransform())
                        .into(binding.imageView)
                }
            }

        }
    }
}
