/*
 * Outcomes shown on screen; data objects print as their bare name, and NOSUCCESS carries the
 * server message.
 */
package uz.bringo.app.presentation.global

sealed class State {
    data object SUCCESS : State()
    data class NOSUCCESS(val message: String?) : State()
    data object NONETWORK : State()
    data object CESTATE : State()
    data object UNAUTHORIZED : State()
    data object UNKNOWN : State()
}
