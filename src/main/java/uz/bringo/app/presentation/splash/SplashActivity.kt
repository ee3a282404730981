/*
 * Splash screen that shows the loading outcome in one TextView and, on SUCCESS, hands over to
 * RestaurantActivity. Only the State half of each pair is read, so the branch list is ignored
 * here. Any failure stays on screen as a message or a state name.
 */
package uz.bringo.app.presentation.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import uz.bringo.app.data.pref.Preference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.presentation.restaurant.RestaurantActivity

class SplashActivity : Activity() {

    private val viewModel by lazy { SplashViewModel(ApiService.create(), Preference(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        setContentView(text)
        viewModel.getRestaurants().observeForever { (state) ->
            text.text = if (state is State.NOSUCCESS) state.message else state.toString()
            if (state == State.SUCCESS) {
                startActivity(Intent(this, RestaurantActivity::class.java))
                // Finishing takes the splash off the back stack.
                finish()
            }
        }
    }

    override fun onDestroy() {
        viewModel.onCancel()
        super.onDestroy()
    }
}
