// local check only (not in the repository): stands for the editor while it is left out
package com.example.myapplication.main
class MainActivity : androidx.appcompat.app.AppCompatActivity() { companion object { const val REQUEST_CODE_SETTINGS = 1001 } }
