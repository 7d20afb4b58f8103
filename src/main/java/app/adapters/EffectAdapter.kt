/*
 * Binds effect beans to preview cells whose image view renders a GL filter, and passes taps to the
 * listener without changing selection. Each bind resets the holder and shows a label only for the
 * original effect. It also refreshes the selection marker and starts a background thread that
 * feeds elapsed time to the filter so the preview animates. The volatile playing and loopId fields
 * are shared between the UI thread and that loop. Bind clears playing so startAnimation always
 * launches a new loop, and incrementing loopId makes any older loop exit.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EffectAdapterBinding
import app.util.resourceUri
import gles.GlFilter
import app.util2.playClickAnimation
import app.util2.setOnIntervalClickListener
import com.blankj.utilcode.util.Utils
import com.brarotia.xz.garvenix.bean.EffectBean
import com.brarotia.xz.garvenix.bean.EffectType
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class EffectAdapter(
    private var items: ArrayList<EffectBean>,
    private var listener: ((EffectBean) -> Unit)
) : RecyclerView.Adapter<EffectAdapter.EffectViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    private val onClickWithInterval: (Int, View) -> Unit = { position, view ->
        view.playClickAnimation()
        val e = items[position]
        listener.invoke(e)
    }

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        holder.binding.root.setOnIntervalClickListener {
            onClickWithInterval(position, it)
        }
        val e = items[position]
        holder.bind(e)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        val binding = EffectAdapterBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return EffectViewHolder(binding)
    }

    class EffectViewHolder(
        var binding: EffectAdapterBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * updateSelectionVisibility reads the current bean, so that method can be called alone to
         * refresh the marker without rebinding.
         */
        var bean: EffectBean? = null
        @Volatile
        var playing = false
        @Volatile
        private var loopId = 0
        fun bind(pair: EffectBean) {
            bean = pair
            playing = false
            binding.imageView.setImage(pair.icon.resourceUri)
            if (pair.filterType == EffectType.EFFECT_ORIGINAL) {
                binding.tvName.visibility = View.VISIBLE
                binding.tvName.text = Utils.getApp().getString(R.string.original_easy_photos)
            } else {
                binding.tvName.visibility = View.GONE
                val animatorClazz = pair.filterType.animatorClazz

            }
            updateSelectionVisibility()
            startAnimation()
        }

        fun updateSelectionVisibility() {
            binding.viewSelect.visibility = if (bean?.isSelect == true) View.VISIBLE else View.GONE
        }

        fun startAnimation() {
            if (playing) return
            playing = true
            // Example: a holder bound twice gets id 1 and then id 2. The first thread then sees
            // loopId 2, which is not 1, and stops after its current sleep.
            val id = ++loopId
            Thread {
                var offset = 0f
                // Advances the filter animation about every 33 ms until stopAnimation() is called
                // or a newer loop is started
                while (playing && loopId == id) {
                    if (binding.imageView.filter != null) {
                        (binding.imageView.filter as GlFilter).setTime(offset)
                        binding.imageView.requestRender()
                    }
                    Thread.sleep(33)
                    // Offset is the number of milliseconds since the loop began, counted in ticks.
                    // After 30 ticks it is 990.
                    offset += 33
                }
            }.start()
        }

        /**
         * Clearing playing ends the loop. Because the filter is destroyed and set to null, a later
         * loop skips rendering until a filter is set again.
         */
        fun stopAnimation() {
            playing = false
            if (binding.imageView.filter != null) {
                binding.imageView.filter.destroy()
                binding.imageView.filter = null
            }
        }
    }
}
