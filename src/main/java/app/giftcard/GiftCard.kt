/*
 * Serializable gift card made of a drawable image and its list of face values.
 */
package app.giftcard

import androidx.annotation.DrawableRes
import java.io.Serializable

data class GiftCard(@DrawableRes val imageRes: Int, val faceValues: List<FaceValue>) : Serializable
