package app.util2

/**
 * In-memory store of global string values, each empty until set.
 */
object SettingsStore {

  /**
   * Plain fields with no synchronization or persistence. Values last only as long as the process.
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
}
