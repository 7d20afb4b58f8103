/*
 * Swaps fragments into R.id.fragment_container with enter and exit animations and remembers the
 * last one shown. showFragment commits the replace, records the fragment, then calls the
 * onFragmentShown hook, and removeFragment removes whatever was recorded. It also offers two
 * ImmersionBar status-bar setups: coloured and fitted, or drawn under the bar.
 */
package app.ui2

import androidx.appcompat.app.AppCompatActivity
import app.ui.common.R
import com.gyf.immersionbar.ImmersionBar

/**
 * Tracks at most one fragment; showFragment overwrites currentFragment without removing the
 * previous one.
 */
abstract class SingleFragmentActivity : AppCompatActivity() {
    var currentFragment: BaseFragment? = null

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(res: Int = android.R.color.white) {
        // Fits content below the status bar with dark icons, and passes DIMENSION_RATIO to
        // ImmersionBar as the status bar alpha.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(res)
            .statusBarDarkFont(true, DIMENSION_RATIO)
            .init()
    }

    /**
     * 初始化 ImmersionBar 框架
     */
    fun initImmersionBar() {
        // Without fitsSystemWindows the content is laid out under the status bar.
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()
    }

    fun removeFragment(): Boolean {
        currentFragment?.also { fragment ->
            this.supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
            currentFragment = null
            // This returns from removeFragment itself, so true means a tracked fragment was
            // removed and false means none was tracked.
            return true
        }
        return false
    }

    fun showFragment(fragment: BaseFragment, addToBackStack: Boolean = false) {
        // addToBackStack is not applied to this transaction and is only passed on to
        // onFragmentShown.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_enter,
                R.anim.fragment_exit
            )
            .replace(R.id.fragment_container, fragment)
            .commit()
        // Set right away, although commit only schedules the replace.
        currentFragment = fragment
        onFragmentShown(addToBackStack)
    }

    open fun onFragmentShown(addToBackStack: Boolean) {

    }

    companion object {
        private const val DIMENSION_RATIO = 0.2f
    }
}
