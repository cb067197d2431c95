package app.common

import app.ads.AdNetwork
import app.ads.AdShower
import app.giftcard.FaceValue

/**
 * Shows an ad from the first network that has one, with nothing to run after it closes.
 */
fun AdShower.show(isFree: Boolean, ads: Array<AdNetwork>): Boolean = show(isFree, ads) {}

/**
 * Every network the app can show ads from, in the order they are tried.
 */
fun networks(): Array<AdNetwork> = AdNetwork.values()

/**
 * The face values every gift card offers, in rows of three, coins rising with money.
 */
fun faceValues(): List<FaceValue> = listOf(
    FaceValue(5, 1000),
    FaceValue(10, 2000),
    FaceValue(15, 3000),
    FaceValue(25, 5000),
    FaceValue(50, 10000),
    FaceValue(100, 20000)
)
