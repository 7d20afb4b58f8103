/*
 * Shows a panel where the user picks one visual effect and a mix strength for the part the
 * editor's view model has selected, which is cast to PlanePart. onViewCreated wires the close
 * button and mix slider first, then builds one tile per entry in effectBeans. Each tile's holder
 * sits in effectHolders at the same index as its bean. Tapping a tile replaces the part's effects
 * with that tile's type and refreshes the highlight through updateSelection. On destroy the tiles'
 * animations stop, and a message is posted only if the part's first effect differs from the one it
 * had when the part was first read.
 */
package app.audio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import app.adapters.EffectAdapter
import app.binding.EffectAdapterBinding
import app.binding.EffectBinding
import app.ui2.BaseFragment
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import com.brarotia.xz.garvenix.bean.EffectBean
import com.brarotia.xz.garvenix.bean.EffectType
import app.text3.PlanePart
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/**
 * 特效设置面板
 */
class EffectFragment : BaseFragment() {
    private val binding by lazy {
        EffectBinding.inflate(layoutInflater)
    }

    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    /**
     * The first read of the part also records its current first effect in selectedEffect, so that
     * snapshot is taken when populateEffects first touches planePart. A selected part that is not
     * a PlanePart makes the cast throw.
     */
    private val planePart by lazy {
        val part = viewModel.getSelectedPart() as PlanePart
        selectedEffect = part.effectList.firstOrNull()
        part
    }

    /**
     * Order matters: index 0 must stay the original entry, since updateSelection falls back to it,
     * and each index here lines up with effectHolders.
     */
    private val effectBeans = arrayListOf(
        EffectBean(EffectType.EFFECT_ORIGINAL, R.mipmap.img_ns, isSelect = true),
        EffectBean(EffectType.EFFECT_ZOOM_BLUR,R.mipmap.img_ns),
        EffectBean(EffectType.EFFECT_WOBBLE,R.mipmap.img_ns),
        EffectBean(EffectType.EFFECT_SPOOKY2,R.mipmap.img_ns),
        EffectBean(EffectType.EFFECT_COLOR_INVERT,R.mipmap.ic_color_invert),
    )


    // Effect of the part when the panel was opened, compared again on destroy
    private var selectedEffect: EffectType? = null

    /**
     * Filled in the same order as effectBeans, so effectHolders[i] draws effectBeans[i].
     */
    private val effectHolders = arrayListOf<EffectAdapter.EffectViewHolder>()

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        populateEffects()
    }

    private fun populateEffects() {
        binding.apply {
            val volume = planePart.filterMix
            // The slider position is the mix times max, so a mix of 0.3 on a max of 100 gives
            // progress 30. The listener's fromUser check keeps this programmatic set from being
            // written back.
            seekBar.progress = (seekBar.max * volume).toInt()
            effectBeans.forEach { effectBean ->
                val effectView = EffectAdapterBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    binding.layoutFff,
                    false
                )
                val effectViewHolder = EffectAdapter.EffectViewHolder(effectView)
                effectHolders.add(effectViewHolder)
                binding.layoutFff.addView(effectViewHolder.binding.root)
                effectViewHolder.bind(effectBean)
                effectViewHolder.binding.root.setOnThrottleClickListener {
                    // Clearing first keeps at most one effect on the part, and updateSelection
                    // reads that effect as the list's first entry.
                    planePart.clearEffects()
                    planePart.addEffect(effectBean.filterType)
                    updateSelection()
                }
            }
            updateSelection()
        }
    }

    private fun setupListeners() {
        binding.apply {
            btnClose.setOnThrottleClickListener {
                parentFragmentManager.beginTransaction().remove(this@EffectFragment).commit()
            }
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (!fromUser) return
                    // The mix is the fraction of max, so progress 30 of 100 gives 0.3. A null bar
                    // falls back to the full mix.
                    val volume = if (seekBar != null) seekBar.progress.toFloat() / seekBar.max else 1f
                    planePart.filterMix = volume
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })
        }
    }


    private fun updateSelection() {
        // The part's first effect decides the highlight. Only beans whose flag actually flips are
        // recorded, so only those holders redraw.
        val selectedEffect = planePart.effectList.firstOrNull()
        val changedIndices = arrayListOf<Int>()
        // With no effect or the original type, the first tile is highlighted. If index 0 was
        // already selected, it is recorded twice and its holder simply redraws twice.
        if (selectedEffect == null || selectedEffect == EffectType.EFFECT_ORIGINAL) {
            effectBeans.forEachIndexed { index, effectBean ->
                if (effectBean.isSelect) {
                    effectBean.isSelect = false
                    changedIndices.add(index)
                }
            }
            effectBeans[0].isSelect = true
            changedIndices.add(0)
        } else {
            // Selects the bean whose type matches. If no bean matches, every tile ends up
            // unselected.
            effectBeans.forEachIndexed { index, effectBean ->
                if (effectBean.filterType == selectedEffect) {
                    if (!effectBean.isSelect) {
                        effectBean.isSelect = true
                        changedIndices.add(index)
                    }
                } else {
                    if (effectBean.isSelect) {
                        effectBean.isSelect = false
                        changedIndices.add(index)
                    }
                }
            }
        }
        changedIndices.forEach {
            effectHolders[it].updateSelectionVisibility()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops each tile's animation before the holders are dropped.
        effectHolders.forEach { holder -> holder.stopAnimation() }
        effectHolders.clear()
        viewModel.pageFragment.postValue(this)
        // A change message goes out only when the part's first effect differs from the snapshot in
        // selectedEffect.
        if (selectedEffect != planePart.effectList.firstOrNull()) {
            viewModel.postMessage("change Effect")
        }
    }

    companion object {
        const val filterDir = "filter/"
    }

}
