/*
 * Feeds a ViewPager2 from a list of BaseFragment instances tied to the given activity;
 * createFragment returns the list entry at each position.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui2.BaseFragment

class FragmentListAdapter(
    private var fragments: ArrayList<BaseFragment>,
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
