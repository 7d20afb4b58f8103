/*
 * Lists WYMusic tracks with cover art, title, author, and add and play buttons, passing taps back
 * through two nullable callbacks. The adapter holds the list directly, and the isPlay flag on each
 * track is the only play state it keeps. updatePlayState rewrites that flag for every track and
 * then rebinds everything, so each row's icon follows the latest call. Tracks without a url are
 * shown greyed out with their buttons hidden.
 */
package app.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaverio.pexels.R
import com.quaverio.pexels.bean.WYMusic
import app.databinding.ItemMusicBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener

class MusicAdapter(var musicList: List<WYMusic>) :
    RecyclerView.Adapter<MusicAdapter.MusicViewHolder>() {
    override fun getItemCount(): Int {
        return musicList.size
    }

    var onAddListener: ((WYMusic) -> Unit)? = null
    var onPlayListener: ((WYMusic) -> Unit)? = null

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        holder.binding.btnAdd.setOnThrottleClickListener {
            it.playClickAnimation()
            // Listeners are attached again on every bind and index musicList with this bind's
            // position.
            onAddListener?.invoke(musicList[position])
        }
        holder.binding.btnPlay.setOnThrottleClickListener {
            it.playClickAnimation()
            onPlayListener?.invoke(musicList[position])
        }


        holder.bind(musicList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MusicViewHolder {
        val binding = ItemMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MusicViewHolder(binding)
    }

    class MusicViewHolder(var binding: ItemMusicBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(musicModel: WYMusic) {
            binding.title.text = musicModel.title
            binding.author.text = musicModel.author
            if (musicModel.url.isNullOrEmpty()) {
                // Both branches set visibility and colours because holders are recycled. Without
                // the else, a playable row could inherit hidden buttons and grey text from an
                // unplayable one.
                binding.btnPlay.visibility = View.GONE
                binding.btnAdd.visibility = View.GONE
                binding.title.setTextColor(Color.GRAY)
                binding.author.setTextColor(Color.GRAY)
            } else {
                binding.btnPlay.visibility = View.VISIBLE
                binding.btnAdd.visibility = View.VISIBLE
                binding.title.setTextColor(Color.WHITE)
                binding.author.setTextColor(Color.WHITE)
                // isPlay picks the icon: play while true (not playing), pause while false.
                binding.btnPlay.setImageResource(if (musicModel.isPlay) R.drawable.ic_play else R.drawable.ic_pause)
            }
            // Cover art loads for every row, playable or not, center-cropped and with a
            // placeholder while loading.
            Glide.with(binding.pic)
                .load(musicModel.pic)
                .placeholder(R.drawable.ic_placeholder)
                .apply(RequestOptions.centerCropTransform())
                .into(binding.pic)

        }
    }


    /**
     * A null argument marks every track as not playing; otherwise only tracks equal to the
     * argument by == get isPlay false. For tracks [a, b, c], updatePlayState(b) leaves a and c
     * true and b false, so after the refresh b shows the pause icon and the others show play.
     */
    fun updatePlayState(wyMusic: WYMusic?) {
        musicList.forEach {
            if (wyMusic == null) {
                it.isPlay = true
            } else if (wyMusic == it) {
                it.isPlay = false
            } else {
                it.isPlay = true
            }
        }
        // The whole list is refreshed because any number of rows may have changed their flag.
        notifyDataSetChanged()
    }
}
