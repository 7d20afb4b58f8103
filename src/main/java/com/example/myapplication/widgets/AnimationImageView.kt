package com.example.myapplication.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The icon of an animation row (adapter_animation); AnimationAdapter plays the chosen animation on it. */
class AnimationImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
