// Stand-in for me.rosuh:AndroidFilePicker's file types (the app's obfuscated nt.a_2 = AudioFileType).
package me.rosuh.filepicker.filetype

interface FileType {
    fun verify(fileName: String): Boolean
}

class AudioFileType : FileType {
    override fun verify(fileName: String) =
        fileName.substringAfterLast('.', "").lowercase() in listOf("mp3", "wav", "aac", "m4a", "ogg", "flac", "amr")
}
