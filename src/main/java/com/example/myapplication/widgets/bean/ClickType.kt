/*
 * Enumerates the kinds of click a button can trigger, from editing tools to audio effects; @Keep
 * stops code shrinkers from removing or renaming the constants.
 */
package com.example.myapplication.widgets.bean

import androidx.annotation.Keep

@Keep
enum class ClickType {
    CLICK_AUDIO,
    CLICK_TEXT,
    CLICK_LAYER,
    CLICK_BG,
    CLICK_PROPORTION,
    CLICK_STICKER,
    CLICK_BROWSER,
    CLICK_ADJUST,
    CLICK_CUT,
    CLICK_DELETE,
    CLICK_COPY,

    CLICK_ANIM,
    CLICK_FILTER,
    CLICK_EFFECTS,
    CLICK_SPEED,
    CLICK_REVERSO,
    CLICK_TEXT_EDIT,
    CLICK_VOLUME,
    CLICK_FADE_IN_FADE_OUT,
    CLICK_PITCH,
    CLICK_EQ,

    CLICK_ECHO,
    CLICK_AUDIO_ADJUST,
    CLICK_AUDIO_FLANGER,
    CLICK_AUDIO_LOW;


}
