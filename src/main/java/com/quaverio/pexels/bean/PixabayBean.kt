package com.quaverio.pexels.bean

import androidx.annotation.Keep
import app.media.MediaItem

/**
 * Abstract, so each concrete item type supplies its own MediaItem members.
 */
@Keep
abstract class PixabayBean : MediaItem
