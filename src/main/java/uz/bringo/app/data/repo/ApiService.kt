/*
 * Declares the one HTTP call, a JSON POST of a GetGroup body to the relative path group that is
 * answered by one GroupResponse, and builds its Retrofit client with Gson and RxJava 2 adapters.
 */
package uz.bringo.app.data.repo

import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import uz.bringo.app.API_ADDRESS
import uz.bringo.app.data.model.GetGroup
import uz.bringo.app.data.model.GroupResponse

interface ApiService {

    /**
     * A non-2xx status fails the Single with an HttpException instead of emitting a body.
     */
    @POST("group")
    fun getGroup(@Body group: GetGroup): Single<GroupResponse>

    companion object {
        // The system property api.address, when set, replaces API_ADDRESS.
        fun create(): ApiService = Retrofit.Builder()
            .baseUrl(System.getProperty("api.address") ?: API_ADDRESS)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
