/*
 * Restaurant screen: a single TextView filled from the view model's LiveData, with branch names on
 * success, the message for NOSUCCESS, and otherwise the state's name. The view model is created
 * lazily on first use and cancelled in onDestroy.
 */
package uz.bringo.app.presentation.restaurant

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import uz.bringo.app.data.pref.Preference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State

class RestaurantActivity : Activity() {

    private val viewModel by lazy { RestaurantViewModel(ApiService.create(), Preference(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        setContentView(text)
        viewModel.getRestaurants().observeForever { (state, branches) ->
            text.text = when (state) {
                // For example, branches North and South show as two lines.
                State.SUCCESS -> branches.joinToString("\n") { branch -> branch.name }
                is State.NOSUCCESS -> state.message
                else -> state.toString()
            }
        }
    }

    override fun onDestroy() {
        viewModel.onCancel()
        super.onDestroy()
    }
}
