// Stands in for louisgeek's DropDownView library (not on Maven Central): a label whose item clicks
// go to a listener (map of the item, position, real position). Only the members the app calls.
package com.louisgeek.dropdownviewlib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DropDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun interface OnItemClickListener {
        fun onItemClick(map: Map<String, Any>?, pos: Int, realPos: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setSelectName(name: String) {
        text = name
    }
}
