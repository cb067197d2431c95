/*
 * Immutable row model that pairs an offer type with its label and icon resource.
 */
package app.offers

data class Offer(
    val type: OfferType,
    val text: String,
    val iconRes: Int
)
