/*
 * Lists animation choices, where each on-screen row loops its YoYo animation on its icon and the
 * selected row shows an indicator. The adapter drives the holder through the view lifecycle:
 * onBindViewHolder stores the bean and stops any running animation, onViewAttachedToWindow
 * schedules a start after a short random delay, and onViewDetachedFromWindow drops both the
 * pending start and the running animation. selectTechnique moves the isSelect flag within the
 * shared list and notifies the affected rows so they rebind with the new indicator.
 */
package app.adapters

import android.animation.Animator
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnimationAdapterBinding
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.brarotia.xz.garvenix.bean.AnimationBean
import java.util.Random

/**
 * 动画适配器（RecyclerView 版）
 *
 * @property list 动画项目数据集合，包含动画技术类型
 */
class AnimationAdapter(
    var list: ArrayList<AnimationBean>,
    var onItemClick: ((AnimationBean) -> Unit)? = null,
    var selectedIndex: Int = 0
) : RecyclerView.Adapter<AnimationAdapter.AnimationViewHolder>() {

    /**
     * Plays the press animation first, then passes the bean at the position captured when the row
     * was bound; with no callback set, only the animation plays.
     */
    private fun handleItemClick(position: Int, view: View) {
        view.playClickAnimation()
        onItemClick?.invoke(list[position])
    }

    class AnimationViewHolder(var binding: AnimationAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // 动画控制器实例
        private var animator: YoYo.YoYoString? = null
        // 当前绑定的动画数据
        private var bean: AnimationBean? = null
        // 用于延迟启动动画的 Handler
        private val handler = Handler()

        /**
         * Cancelling here matters because a recycled holder may still be animating the icon of the
         * bean it showed before.
         */
        fun bind(pair: AnimationBean) {
            animating = false;
            // 保存当前绑定的数据
            bean = pair
            // 停止可能正在运行的动画
            cancelAnimation()

            // 特殊处理 "无动画" 选项
            if (pair.technique == null) {
                // 显示禁用图标表示无动画效果
                binding.imageView.visibility = View.GONE
                // A null technique marks the "no animation" entry: the disabled icon is shown in
                // place of imageView, and startAnimation returns early for it.
                binding.imageViewNo.visibility = View.VISIBLE
            } else {
                // 显示
                binding.imageView.visibility = View.VISIBLE
                binding.imageViewNo.visibility = View.GONE
                binding.imageView.setImageResource(pair.icon)
            }

            // 根据选中状态调整UI
            if (pair.isSelect) {
                // 选中状态：显示指示器
                binding.view.visibility = View.VISIBLE
            } else {
                // 未选中状态：隐藏指示器
                binding.view.visibility = View.GONE
            }
        }

        var animating = false;

        /**
         * 取消当前正在运行的动画，释放资源
         */
        fun cancelAnimation() {
            animating = true;
            // 移除尚未执行的延迟启动
            handler.removeCallbacksAndMessages(null)
            // Clearing the reference after stop means a second cancel finds nothing to stop.
            animator?.let {
                it.stop()
                animator = null
            }
        }

        /**
         * 启动项目的动画
         */
        fun scheduleAnimation() {
            // 延迟执行，错开不同item的动画启动时间
            handler.postDelayed({
                // The handler posts to the main looper. The delay is 50 ms to just under
                // 150 ms; for example, nextFloat 0.37 gives 87 ms after truncation.
                startAnimation()
            }, (50 + Random().nextFloat() * 100).toLong())
        }

        /**
         * 开始播放动画
         */
        private fun startAnimation() {
            // 数据为空或动画技术类型为空时不执行动画
            if (bean == null || bean?.technique == null) return

            // 创建并配置动画
            animator = YoYo.with(bean?.technique) // 根据技术类型创建动画
                .duration(1200)                                // 设置动画时长 1200ms
                .repeat(-1)                                 // 设置无限循环
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)   // 设置轴心点
                .interpolate(AccelerateDecelerateInterpolator())    // 设置加速减速插值器
                .withListener(object : Animator.AnimatorListener {  // 设置动画监听器
                    // All four callbacks are empty, so the listener adds no behavior; with
                    // repeat(-1) the animation loops until cancelAnimation stops it.
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .playOn(binding.imageView) // 应用到图标视图
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimationViewHolder {
        val binding = AnimationAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AnimationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnimationViewHolder, position: Int) {
        // The listener is replaced on every bind, so it always carries the position from the
        // latest bind of this holder.
        holder.binding.root.setOnThrottleClickListener { view ->
            handleItemClick(position, view)
        }
        holder.bind(list[position])
    }

    override fun onViewAttachedToWindow(holder: AnimationViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Attach comes after bind, so bean is already set when the delayed start runs.
        holder.scheduleAnimation()
    }

    override fun onViewDetachedFromWindow(holder: AnimationViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // 脱离窗口时清理
        holder.cancelAnimation()
    }

    /**
     * Clears every selected flag and marks each item whose technique equals the argument,
     * returning the last matching index or -1. Example: techniques [null, A, B] with item 1
     * selected; selectTechnique(B) clears item 1 (old = 1), marks item 2 (result = 2), notifies
     * rows 2 and 1, and returns 2. Passing null selects the "no animation" entry. If nothing
     * matches, every item ends up deselected and -1 is returned.
     */
    fun selectTechnique(technique: Techniques?): Int {
        var result = -1;
        var old = -1;
        for (i in 0 until list.size) {
            if (list[i].isSelect) {
                list[i].isSelect = false;
                old = i;
            }
            if (list[i].technique == technique) {
                list[i].isSelect = true;
                result = i;
            }
        }
        // Notifying only these rows makes just them rebind, which updates their indicator
        // visibility.
        if (result != -1) {
            notifyItemChanged(result);
        }
        if (old != -1) {
            notifyItemChanged(old);
        }
        return result;
    }
}
