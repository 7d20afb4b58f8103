/*
 * Gives Gson the full ExportParameter type to read saved settings JSON.
 */
package app.viewmodel

import com.example.myapplication.dialog.ExportParameter
import com.google.gson.reflect.TypeToken

class ExportParameterTypeToken : TypeToken<ExportParameter>()
