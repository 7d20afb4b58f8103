/*
 * Keeps one video editing project: a list of visual parts, a list of audio parts, the project
 * size, the background and a total duration. Parts arrive through addVideoPart, addAudioPart or
 * restoreFromDraft. The placement helpers give each part a layer and an order index, and
 * createDraft writes the parts back out. The code treats getPosition as a clip's start and getGain
 * as its end, and duration is the largest end over both lists. Add, remove and release lock each
 * list on itself, but the other methods read the lists without a lock.
 */
package garvenix.graphics

import android.widget.ImageView
import app.text3.AudioPart
import app.text3.BlurPart
import app.text3.GifPart
import app.text3.ImagePart
import app.text3.PlanePart
import app.text3.TextPart
import app.text3.TimelineClip
import app.text3.VideoPart
import app.ui.common.PlayerLog
import app.util2.alignUp
import com.brarotia.xz.garvenix.graphics.draft.AudioDraft
import com.brarotia.xz.garvenix.graphics.draft.BgDraft
import com.brarotia.xz.garvenix.graphics.draft.GifDraft
import com.brarotia.xz.garvenix.graphics.draft.ImageDraft
import com.brarotia.xz.garvenix.graphics.draft.TextDraft
import com.brarotia.xz.garvenix.graphics.draft.VideoDraft
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import com.quaverio.common.bean.BackgroundBean
import com.google.gson.Gson

class VideoProject {
    var videoParts = mutableListOf<PlanePart>()
    var audioParts = mutableListOf<AudioPart>()
    /**
     * Largest end time over all parts. addAudioPart and addVideoPart only raise it; updateDuration
     * recomputes it, so it only drops after a removal if updateDuration runs.
     */
    var duration = 0.0

    var background:BackgroundBean ?= null
    var createTime = 0L
    /**
     * Raw width before alignment; the projectWidth setter also writes it.
     */
    var oProjectWidth:Int = 1080
        set(value) {
            field = value
            PlayerLog.error("OProjectWidth:$value")
        }
    var oProjectHeight:Int = 1920
        set(value) {
            field = value
            PlayerLog.error("OProjectHeight:$value")
        }

    /**
     * Stores the value passed through alignUp(64) and copies the unaligned value into
     * oProjectWidth, so any write to oProjectWidth meant to stick must come after this one.
     */
    var projectWidth = 1080
        set(value) {
            PlayerLog.error("--1 OProjectWidth:$value")
            oProjectWidth = value
            field = value.alignUp(64)
        }

    /**
     * Works like projectWidth, copying the raw value into oProjectHeight.
     */
    var projectHeight = 1920
        set(value) {
            oProjectHeight = value
            field = value.alignUp(64)
        }

    // Orders the parts by layer, and within a layer by their order index.
    fun sortVideoParts(){
        // Buckets parts by layer and tracks the highest layer. For example, (layer 1, index 2),
        // (layer 0, index 1), (layer 1, index 1) end up as layer 0 index 1, then layer 1 index 1,
        // then layer 1 index 2.
        val sortMap = mutableMapOf<Int, MutableList<PlanePart>>()
        var maxLayer = 0
        videoParts.forEach { part ->
            if(part.layer > maxLayer){
                maxLayer = part.layer
            }
            val parts = sortMap[part.layer]
            if(parts==null){
                sortMap[part.layer] = mutableListOf(part)
            }else{
                parts.add(part)
            }
        }
        val newParts = mutableListOf<PlanePart>()
        // Only layers 0 to maxLayer are read back, so the rebuilt list holds just parts in that
        // range. sortedWith is stable, so equal order indices keep their insertion order.
        for(i in 0..maxLayer){
            val parts =  sortMap[i]
            parts?.let {
                newParts.addAll(parts.sortedWith { m, m2 -> m.layerIndex.compareTo(m2.layerIndex) })
            }
        }
        // Refills the same list object rather than replacing it, so anyone holding a reference to
        // it sees the new order.
        videoParts.clear()
        videoParts.addAll(newParts)
    }
    /**
     * Audio is released and cleared first, then video, each under its own list's lock; duration
     * keeps its old value.
     */
    fun releaseAll(){
        synchronized(audioParts){
            audioParts.forEach {part->
                part.release()
            }
            audioParts.clear()
        }
        synchronized(videoParts){
            videoParts.forEach {part->
                part.release()
            }
            videoParts.clear()
        }
    }

    /**
     * Width is set before oProjectWidth, and height before oProjectHeight, because the
     * projectWidth and projectHeight setters overwrite the raw values, which the draft's values
     * then replace. Each material gets the project width and height as trackIndex and trackGroup
     * before restoreDraft.
     */
    fun restoreFromDraft(draft: VideoProjectDraft,width: Int, height: Int,needDecodec:Boolean= true) {
        projectWidth = draft.projectWidth
        oProjectWidth = draft.OProjectWidth
        PlayerLog.error("--2 OProjectWidth:${draft.OProjectWidth}")
        projectHeight = draft.projectHeight
        oProjectHeight = draft.OProjectHeight
        createTime = draft.createTime
        background = draft.bgPart
        draft.materialList.forEach {
            if(it is VideoDraft){
                val videoPart = VideoPart().apply {
                    trackIndex = draft.projectWidth
                    trackGroup = draft.projectHeight
                    restoreDraft(it)
                }
                // The grabber uses the caller's width and height, not the project size.
                videoPart.createVideoGrabber(width, height,needDecodec)
                // When the draft is not a saved draft, each part is chained after the current end
                // of layer 1 before being added, so the parts line up in list order.
                if(!draft.isDraft) {
                    appendPart(videoPart)
                }
                videoParts.add(videoPart)
            }else if(it is ImageDraft){
                val imagePart = ImagePart().apply {
                    trackIndex = draft.projectWidth
                    trackGroup = draft.projectHeight
                    restoreDraft(it)
                }
                imagePart.loadBitmap()
                if(!draft.isDraft) {
                    // Images and GIFs get a fixed 5000.0 duration before appendPart reads it.
                    imagePart.setDuration(5000.0)
                    appendPart(imagePart)
                }
                PlayerLog.error("restoreCreateDraft isDraft ${draft.isDraft}")
                PlayerLog.error("restoreCreateDraft=${Gson().toJson(imagePart.createDraft())}")
                videoParts.add(imagePart)
            }else if(it is AudioDraft){
                val audioPart = AudioPart().apply {
                    restoreDraft(it)
                }
                audioPart.loadAudio()
                if(!draft.isDraft){
                    appendPart(audioPart)
                }
                // Audio drafts found in the material list go into videoParts, not audioParts.
                videoParts.add(audioPart as PlanePart)
            }else if(it is BgDraft){
                val bgPart = BlurPart().apply {
                    trackIndex = draft.projectWidth
                    trackGroup = draft.projectHeight
                    restoreDraft(it)
                }
                // Background and text drafts are accepted only from saved drafts. The exception
                // stops the restore partway, and parts already added stay in the lists.
                if(!draft.isDraft){
                    throw IllegalArgumentException("Background cannot be added in advance")
                }
                videoParts.add(bgPart)
            }else if(it is GifDraft){
                val gifPart = GifPart().apply {
                    trackIndex = draft.projectWidth
                    trackGroup = draft.projectHeight
                    restoreDraft(it)
                }
                gifPart.loadGif()
                if(!draft.isDraft){
                    gifPart.setDuration(5000.0)
                    appendPart(gifPart)
                }
                videoParts.add(gifPart)
            }else if(it is TextDraft){
                val textPart = TextPart().apply {
                    trackIndex = draft.projectWidth
                    trackGroup = draft.projectHeight
                    setTextStr(it.textStr)
                    restoreDraft(it)
                }
                if(!draft.isDraft){
                    throw IllegalArgumentException("文字不能提前添加")
                }
                videoParts.add(textPart)
            }
        }
        // Here appendPart runs before loadAudio. The start comes from the layer-1 end of
        // videoParts, and the part then goes into audioParts.
        draft.audioList.forEach {
            if(it is AudioDraft){
                val audioPart = AudioPart()
                audioPart.restoreDraft(it)
                if(!draft.isDraft){
                    appendPart(audioPart)
                }
                audioPart.loadAudio()
                audioParts.add(audioPart)
            }
        }
        updateDuration()
    }

    fun setBackgroundPart(bg:BackgroundBean?){
        background = bg
    }

    /**
     * Sets the start to position, or 0.0 if none, and the end to start plus duration. It then
     * tries layers -1, -2 and so on until a layer is empty or has no clip overlapping this one,
     * leaving the part's layer there.
     */
    fun placeAudioPart(part: TimelineClip, position: Double?){
        part.setStartTime(position ?: 0.0)
        part.setRepeat(part.getPosition())
        part.setGain(part.getDuration() + part.getPosition())
        var trackIndex = -1
        while (true){
            val parts = audioParts.filter { it.layer==trackIndex}
            part.layer = trackIndex
            if(parts.isEmpty()){
                break
            }
            if(overlaps(parts,part)){
                trackIndex --
            }else{
                break
            }
        }
    }

    /**
     * Same search as placeAudioPart, but over videoParts and upward from layer 1. With a clip
     * spanning 0 to 5 on layer 1, a new clip at 3 to 7 moves to layer 2, while one at 5 to 7 stays
     * on layer 1.
     */
    fun placeVideoPart(part: TimelineClip, position: Double?){
        part.setStartTime(position ?: 0.0)
        part.setRepeat(part.getPosition())
        part.setGain(part.getDuration() + part.getPosition())
        var trackIndex = 1
        while (true){
            val parts = videoParts.filter { it.layer==trackIndex}
            part.layer = trackIndex
            if(parts.isEmpty()){
                break
            }
            if(overlaps(parts,part)){
                trackIndex ++
            }else{
                break
            }
        }
    }

    /**
     * Puts the part on layer 1 with the next order index and starts it at that layer's end as
     * reported by getTrackEnd, so repeated calls chain parts one after another. It does not add
     * the part to any list.
     */
    fun appendPart(part: TimelineClip){
        part.setDuration(part.getDuration())
        part.layer = 1
        assignTrack(part)
        part.apply {
            setStartTime(getTrackEnd(layer))
            setRepeat(getPosition())
            setGain(getDuration() + getPosition())
        }
    }

    fun addAudioPart(part: AudioPart){
        // The check runs before the lock, so a rejected part leaves the list and duration
        // untouched.
        checkScaleType(part)
        synchronized(audioParts){
            audioParts.add(part)
            if(duration < part.getGain()){
                duration = part.getGain()
            }
        }

    }

    fun addVideoPart(part: PlanePart){
        // Text parts skip the scale check.
        if(part !is TextPart) {
            checkScaleType(part)
        }
        synchronized(videoParts){
            videoParts.add(part)
            if(duration < part.getGain()){
                duration = part.getGain()
            }
            // The order index is assigned and the list re-sorted under the same lock as the add.
            assignTrack(part)
            sortVideoParts()
        }
    }

    fun assignTrack(part: TimelineClip){
        val newTrack  = computeTrack(part)
        part.layerIndex = newTrack
    }

    /**
     * First collects the parts on the same layer that start at or after this part's old end. The
     * tempo change then moves the end, and each collected part gets setFrameTime with the
     * difference: an end moving from 10 to 15 gives 5. Only videoParts are searched, and the old
     * end is returned.
     */
    fun resizePart(part: TimelineClip, playSpeed: Float):Double{
        val parts = videoParts.filter {
            it.layer==part.layer && it.getPosition()>=part.getGain()
        }
        val oldEndTime = part.getGain()
        part.setTempo(playSpeed.toDouble())
        val gap = part.getGain() - oldEndTime
        if(parts.isNotEmpty()){
            parts.forEach {
                it.setFrameTime(gap)
            }
        }
        updateDuration()
        return oldEndTime
    }

    /**
     * Largest end over both lists, 0.0 when both are empty.
     */
    fun updateDuration(){
        var duration = 0.0
        videoParts.forEach {
            if(duration < it.getGain()){
                duration = it.getGain()
            }
        }
        audioParts.forEach {
            if(duration < it.getGain()){
                duration = it.getGain()
            }
        }
        this.duration = duration
    }

    /**
     * Only PlanePart instances are checked. They must use CENTER_CROP or FIT_CENTER, or an
     * IllegalArgumentException is thrown; any other clip passes.
     */
    fun checkScaleType(part: TimelineClip){
        if(part is PlanePart){
            if(part.scaleType == ImageView.ScaleType.CENTER_CROP|| part.scaleType == ImageView.ScaleType.FIT_CENTER){
            }else{
                throw  IllegalArgumentException("scaleType support ImageView.ScaleType.CENTER_CROP or ImageView.ScaleType.FIT_CENTER")
            }
        }
    }

    /**
     * Parts are written in current list order, so materialList follows the sorting of videoParts.
     */
    fun createDraft():VideoProjectDraft{
        val draft = VideoProjectDraft().apply {
            projectWidth = this@VideoProject.projectWidth
            OProjectWidth = this@VideoProject.oProjectWidth
            projectHeight = this@VideoProject.projectHeight
            OProjectHeight = this@VideoProject.oProjectHeight
            createTime = this@VideoProject.createTime
            bgPart = this@VideoProject.background
        }
        videoParts.forEach {
            draft.materialList.add(it.createDraft())
        }
        audioParts.forEach {
            draft.audioList.add(it.createDraft())
        }
        return draft
    }

    /**
     * Removes the part from the list matching its type, under that list's lock, then releases it
     * and recomputes duration.
     */
    fun removePart(part: TimelineClip){
        if(part is AudioPart){
            synchronized(audioParts){
                audioParts.remove(part)
            }
        }else {
            synchronized(videoParts){
                videoParts.remove(part)
                updateDuration()
            }
        }
        part.release()
        updateDuration()
    }

    /**
     * Like removePart for many parts, but without locking either list, and with one duration
     * update at the end.
     */
    fun removeParts(parts: List<TimelineClip>){
        parts.forEach { part ->
            if (part is AudioPart) {
                audioParts.remove(part)
            } else {
                videoParts.remove(part)
            }
            part.release()
        }
        updateDuration()
    }

    /**
     * Largest end among audio parts only, 0.0 when there are none.
     */
    fun getAudioDuration():Double{
        var duration = 0.0
        audioParts.forEach {
            if(duration < it.getGain()){
                duration = it.getGain()
            }
        }
        return duration
    }

    /**
     * Largest end among visual parts only, 0.0 when there are none.
     */
    fun getVideoDuration():Double{
        var duration = 0.0
        videoParts.forEach {
            if(duration < it.getGain()){
                duration = it.getGain()
            }
        }
        return duration
    }

    /**
     * Largest sourceEndTime among videoParts on this layer, 0.0 if the layer is empty; audioParts
     * are not consulted.
     */
    fun getTrackEnd(layer:Int):Double{
        var duration = 0.0
        videoParts.forEach {
            if(it.layer==layer) {
                val partEndTime = it.sourceEndTime
                if (duration <= partEndTime) {
                    duration = partEndTime
                }
            }
        }
        return duration
    }

    // Next order index after the highest one among the other parts on the same layer.
    fun computeTrack(part: TimelineClip):Int{
        // Starting from 0, an empty layer gives 1 and negative indices are ignored; other parts
        // with indices 1 and 3 give 4. The part itself is skipped, so it is not counted even when
        // already in the list.
        var maxTrack = 0
        videoParts.filter {
            it.layer == part.layer && it!=part
        }.forEach { part->
            if(part.layerIndex > maxTrack){
                maxTrack = part.layerIndex
            }
        }
        maxTrack ++
        return maxTrack
    }

    /**
     * Two intervals overlap only when each starts before the other ends, so clips that merely
     * touch, like 0 to 5 and 5 to 8, do not overlap.
     */
    fun overlaps(overLayer: List<TimelineClip>, overPart: TimelineClip):Boolean{
        overLayer.forEach {
            if(it.getPosition() < overPart.getGain() && it.getGain() > overPart.getPosition()){
                return true
            }
        }
        return false
    }

    /**
     * Passes the offset straight to setFrameTime, then recomputes duration; there is no overlap
     * check and no layer change.
     */
    fun moveTo(offset: Double, part: TimelineClip){
        part.setFrameTime(offset)
        updateDuration()
    }

    /**
     * Logs each visual part's timing through the error channel.
     */
    fun logParts(){
        videoParts.forEach {
            PlayerLog.error("startTime:${it.getPosition()} endTime:${it.getGain()} sourceStartTime:${it.getStartTime()} sourceEndTime:${it.sourceEndTime}")
        }
    }
}
