// Stand-in for the Giphy SDK's (com.giphy.sdk, not on Maven Central) GIF model: the members the app reads.
package com.giphy.sdk.core.models

import com.google.gson.annotations.SerializedName

class Image(@SerializedName("url") val gifUrl: String? = null)

class Images(val downsized: Image? = null, @SerializedName("fixed_width_small") val fixedWidthSmall: Image? = null)

class Media(val id: String = "", val title: String? = null, val images: Images = Images())
