/*
 * Keeps twenty-one global path strings in numbered fields, written by setters named for folders
 * and read through getters and properties that alias the same fields. Several fields have two
 * readers, so a value set once shows up under both names.
 */
package app.util2

/**
 * In-memory store of global string values, each empty until set.
 */
object SettingsStore {

  /**
   * Fields are public vars, so code may also write them directly, bypassing the named setters.
   */
  var firstSetting: String = ""
  var secondSetting: String = ""
  var thirdSetting: String = ""
  var fourthSetting: String = ""
  var fifthSetting: String = ""
  var sixthSetting: String = ""
  var seventhSetting: String = ""
  var eighthSetting: String = ""
  var ninthSetting: String = ""
  var tenthSetting: String = ""
  var eleventhSetting: String = ""
  var twelfthSetting: String = ""
  var thirteenthSetting: String = ""
  var fourteenthSetting: String = ""
  var fifteenthSetting: String = ""
  var sixteenthSetting: String = ""
  var seventeenthSetting: String = ""
  var eighteenthSetting: String = ""
  var nineteenthSetting: String = ""
  var twentiethSetting: String = ""
  var twentyFirstSetting: String = ""

  // The fields in order are the folders InitViewModel names; the names readers use point at the
  // same fields.
  fun setRootPath(p: String) { firstSetting = p }
  fun setDcimPath(p: String) { secondSetting = p }
  fun setDcimExportPath(p: String) { thirdSetting = p }
  fun setTextTemplatePath(p: String) { fourthSetting = p }
  fun setAudioRecorderPath(p: String) { fifthSetting = p }
  fun setVideoPreviewPath(p: String) { sixthSetting = p }
  fun setVideoTranscodePath(p: String) { seventhSetting = p }
  fun setVideoThumbnailPath(p: String) { eighthSetting = p }
  fun setWaveDataPath(p: String) { ninthSetting = p }
  fun setGiphyPath(p: String) { tenthSetting = p }
  fun setOnlineMaterialPath(p: String) { eleventhSetting = p }
  /**
   * This Pexels folder is the value getStoragePath returns.
   */
  fun setOnlinePexelsPath(p: String) { twelfthSetting = p }
  fun setMusicPath(p: String) { thirteenthSetting = p }
  fun setDraftPath(p: String) { fourteenthSetting = p }
  fun setExportParameterPath(p: String) { fifteenthSetting = p }
  fun setFontPath(p: String) { sixteenthSetting = p }
  fun setVoskModelPath(p: String) { seventeenthSetting = p }
  fun setDownloadRecordPath(p: String) { eighteenthSetting = p }
  fun setMusicExportPath(p: String) { nineteenthSetting = p }
  /**
   * getTtsDir returns this TTS export folder.
   */
  fun setTtsExportPath(p: String) { twentiethSetting = p }
  fun setDownloadExportPath(p: String) { twentyFirstSetting = p }

  /**
   * Some fields have a getter, some a property below, some both: getDcimPath and gifDir both
   * return secondSetting.
   */
  fun getRootPath() = firstSetting
  fun getDcimPath() = secondSetting
  fun getDcimExportPath() = thirdSetting
  fun getTextTemplatePath() = fourthSetting
  fun getGiphyPath() = tenthSetting
  fun getStoragePath() = twelfthSetting
  fun getFontPath() = sixteenthSetting
  fun getVoskModelPath() = seventeenthSetting
  fun getMusicExportPath() = nineteenthSetting
  fun getTtsDir() = twentiethSetting

  /**
   * These properties name the same fields again, so gifDir is the DCIM folder, videoDir the DCIM
   * export folder and audioDir the music export folder; moving a setter to another field changes
   * every alias of the old one.
   */
  val dataDir get() = firstSetting
  val gifDir get() = secondSetting
  val videoDir get() = thirdSetting
  val recorderDir get() = fifthSetting
  val previewDir get() = sixthSetting
  val waveDir get() = ninthSetting
  val stickerDir get() = eleventhSetting
  val musicDir get() = thirteenthSetting
  val draftDir get() = fourteenthSetting
  val configDir get() = fifteenthSetting
  val fontsPath get() = sixteenthSetting
  val audioDir get() = nineteenthSetting
  val downloadPath get() = twentyFirstSetting
}
