/*
 * Lists the networks that show can try; AdColonyListener stores ADCOLONY as the last shown
 * network.
 */
package app.ads

enum class AdNetwork {
    ADCOLONY
}
