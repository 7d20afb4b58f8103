package com.quaverio.pexels.bean

import androidx.annotation.Keep
import adapter.ItemBean

/**
 * Abstract, so each concrete item type supplies its own ItemBean members.
 */
@Keep
abstract class PixabayBean : ItemBean
