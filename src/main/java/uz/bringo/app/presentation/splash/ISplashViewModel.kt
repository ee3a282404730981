/*
 * View-model contract: a LiveData pairing a State with branches, and onCancel, which the screens
 * call from onDestroy.
 */
package uz.bringo.app.presentation.splash

import androidx.lifecycle.LiveData
import uz.bringo.app.data.model.RestaurantBranch
import uz.bringo.app.presentation.global.State

interface ISplashViewModel {
    fun getRestaurants(): LiveData<Pair<State, List<RestaurantBranch>>>
    fun onCancel()
}
