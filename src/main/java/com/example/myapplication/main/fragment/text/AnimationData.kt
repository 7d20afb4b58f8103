package com.example.myapplication.main.fragment.text

import androidx.annotation.Keep

/** A text animation of the animation list: [aniType] is DrawData.aniType. */
@Keep
data class AnimationData(var name: String, var aniType: Int, var isSelect: Boolean = false)
