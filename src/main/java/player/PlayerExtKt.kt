/*
 * Helpers the player uses to compare audio clip lists and sound filters between two states.
 */
package player

import com.brarotia.xz.garvenix.AudioListDiff
import com.brarotia.xz.garvenix.soloud.FilterParams
import com.brarotia.xz.garvenix.soloud.SoLoudFilter

import app.ui.common.PlayerLog
import app.text3.AudioPart

/**
 * Membership is tested by equality through a set built from the other list, so with now [A, B] and
 * last [B, C] the result has added [A] and removed [C].
 */
fun diffClipLists(now: List<AudioPart>, last: List<AudioPart>): AudioListDiff {
    fun <T> diff(a: List<T>, b: List<T>): List<T> {
        val set = b.toSet()
        return a.filter { it !in set }
    }
    return AudioListDiff(
        added = diff(now, last),
        removed = diff(last, now)
    )
}

/**
 * 两个滤镜不一致时返回 true
 */
fun filtersDiffer(last: SoLoudFilter?, now: SoLoudFilter?): Boolean {
    if (last != null && now != null) {
        return !(last.filterId == now.filterId &&
                last.filter == now.filter &&
                paramsDiffer(last.params, now.params))
    }
    // Reached only when at least one side is null, so exactly one null means the filters differ
    // and two nulls count as equal.
    return last !== now
}

/**
 * 参数数量及每一项的 id 和值都一致时返回 true
 */
fun paramsDiffer(a: List<FilterParams>, b: List<FilterParams>) : Boolean {
    // Entries are compared pairwise by index, so the same params in a different order do not
    // match.
    if (a.size != b.size) return false
    for (i in a.indices) {
        val ap = a[i]
        val bp = b[i]
        PlayerLog.error("Change aAttributeId: ${ap.aAttributeId}, aValue: ${ap.aValue}  bAttributeId: ${bp.aAttributeId}, bValue: ${bp.aValue} ")
        if (ap.aAttributeId != bp.aAttributeId ||
            ap.aValue != bp.aValue
        ) return false
    }
    return true
}
