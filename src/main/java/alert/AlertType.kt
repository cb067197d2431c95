package alert

/**
 * Selects which buttons AlertFragment wires: EMPTY wires none, and TIMER also starts a countdown.
 */
enum class AlertType {
    EMPTY,
    ONE_BUTTON,
    TIMER,
    TWO_BUTTON
}
