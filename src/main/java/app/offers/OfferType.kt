/*
 * Identifies each offer row, and OffersFragment.onOfferSelected picks its action by this value.
 */
package app.offers

enum class OfferType {
    DAILY,
    BONUS,
    SPIN,
    RATE,
    VIDEO
}
