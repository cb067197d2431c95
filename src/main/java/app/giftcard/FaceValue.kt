/*
 * Serializable pairing of a money amount with a coin amount.
 */
package app.giftcard

import java.io.Serializable

data class FaceValue(val money: Int, val coins: Int) : Serializable
