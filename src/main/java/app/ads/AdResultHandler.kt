/*
 * Receives an activity result's codes and optional intent data for handling.
 */
package app.ads

import android.content.Intent

interface AdResultHandler {
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?)
}
