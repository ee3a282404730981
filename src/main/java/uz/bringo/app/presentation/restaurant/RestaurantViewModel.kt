/*
 * Loads the restaurant branches of the configured group near the stored location and reports the
 * result as a State paired with a branch list. getRestaurants sends the request on the io
 * scheduler and handles the result on the main thread. It maps a successful reply, a refused
 * reply, network errors and HTTP errors onto State values, and every failure is paired with an
 * empty list. The same LiveData is returned on each call, and onCancel drops pending requests.
 */
package uz.bringo.app.presentation.restaurant

import androidx.lifecycle.LiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.UnknownHostException
import retrofit2.HttpException
import uz.bringo.app.GROUP_ID
import uz.bringo.app.data.model.GetGroup
import uz.bringo.app.data.model.RestaurantBranch
import uz.bringo.app.data.pref.IPreference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.widget.SingleLiveEvent

class RestaurantViewModel(
    private val apiService: ApiService,
    private val pref: IPreference
) : IRestaurantViewModel {

    private val cd = CompositeDisposable()
    private val restaurantLiveData = SingleLiveEvent<Pair<State, List<RestaurantBranch>>>()

    override fun getRestaurants(): LiveData<Pair<State, List<RestaurantBranch>>> {
        // Latitude and longitude are read from preferences at call time, so the location stored at
        // that moment is sent along with GROUP_ID.
        val group = GetGroup(GROUP_ID, pref.lat, pref.lon)
        cd.add(apiService.getGroup(group)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // A reply with success false still reaches this consumer; its message travels
                // inside NOSUCCESS so the screen can show it.
                if (it.success) restaurantLiveData.postValue(Pair(State.SUCCESS, it.data))
                else restaurantLiveData.postValue(Pair(State.NOSUCCESS(it.message), arrayListOf()))
            }, Consumer {
                when (it) {
                    is UnknownHostException -> restaurantLiveData.postValue(
                        Pair(
                            State.NONETWORK,
                            arrayListOf()
                        )
                    )
                    is ConnectException -> restaurantLiveData.postValue(
                        Pair(
                            State.CESTATE,
                            arrayListOf()
                        )
                    )
                    is HttpException -> {
                        // Both 401 and 403 become UNAUTHORIZED; any other status, for example 500,
                        // falls through to UNKNOWN.
                        if (it.code() == 403 || it.code() == 401)
                            restaurantLiveData.postValue(Pair(State.UNAUTHORIZED, arrayListOf()))
                        else
                            restaurantLiveData.postValue(Pair(State.UNKNOWN, arrayListOf()))
                    }
                    else -> restaurantLiveData.postValue(
                        Pair(
                            State.UNKNOWN,
                            arrayListOf()
                        )
                    )
                }
            })
        )
        // Returned before the request completes, so results arrive later through postValue;
        // calling again adds another subscription that posts to this same LiveData.
        return restaurantLiveData
    }

    override fun onCancel() {
        // clear disposes the pending subscriptions but leaves the container reusable, so
        // getRestaurants still works after cancelling.
        cd.clear()
    }
}
