// Stand-in for the Giphy SDK's (com.giphy.sdk, not on Maven Central) content types.
package com.giphy.sdk.ui

enum class GPHContentType { gif, sticker, text, emoji, recents, clips }
