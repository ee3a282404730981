/*
 * Robolectric tests that point every ApiService.create() at a MockWebServer and check both view
 * models and the screen flow. Each view model sends one request, so each case enqueues one
 * response per model. assertBoth requires each model to deliver exactly one state with an empty
 * branch list, and that state must not be replayed to a later observer.
 */
package uz.bringo.app

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import uz.bringo.app.data.pref.Preference
import uz.bringo.app.data.repo.ApiService
import uz.bringo.app.presentation.global.State
import uz.bringo.app.presentation.restaurant.RestaurantViewModel
import uz.bringo.app.presentation.splash.SplashViewModel

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @get:Rule
    val server = MockWebServer()

    private val closed = """{"success":false,"message":"closed"}"""
    private val branches = """{"success":true,"data":[{"name":"North"},{"name":"South"}]}"""

    init {
        // JUnit makes a new instance per test, so the property is set to that test's server before
        // any client is built.
        System.setProperty("api.address", server.url("/").toString())
    }

    private fun viewModels() = Preference(RuntimeEnvironment.getApplication()).let {
        listOf(SplashViewModel(ApiService.create(), it), RestaurantViewModel(ApiService.create(), it))
    }

    // Both view models post state with an empty list once (with cancel: after onCancel dropped a request).
    private fun assertBoth(state: State, cancel: Boolean = false) = assertEquals(List(2) { Pair(state, listOf<Any>()) },
        viewModels().map {
            var answer: Any? = null
            val live = it.getRestaurants()
            live.observeForever { answer = it }
            if (cancel) {
                it.onCancel()
                // Gives the dropped request time to answer, then drains the looper, so assertNull
                // shows that the answer never got through.
                Thread.sleep(600)
                idleUntil { true }
                assertNull(answer)
                // A new request after onCancel must still deliver its answer.
                it.getRestaurants()
            }
            idleUntil { answer != null }
            live.observeForever { fail("replayed") }
            answer
        })

    @Test
    fun failuresPostTheirState() {
        for ((response, state) in listOf(
            MockResponse().setBody(closed) to State.NOSUCCESS("closed"),
            MockResponse().setResponseCode(401) to State.UNAUTHORIZED,
            MockResponse().setResponseCode(403) to State.UNAUTHORIZED,
            MockResponse().setResponseCode(500) to State.UNKNOWN
        )) {
            repeat(2) { server.enqueue(response) }
            assertBoth(state)
        }
        // Shutting the server down makes the same URL refuse connections, and that must surface as
        // CESTATE.
        server.shutdown()
        assertBoth(State.CESTATE)
        // Without the property, create() uses API_ADDRESS, and this test expects NONETWORK from
        // it.
        System.clearProperty("api.address")
        assertBoth(State.NONETWORK)
    }

    @Test
    fun onCancelDropsThePendingAnswerOnly() {
        repeat(4) { server.enqueue(MockResponse().setBody(closed)) }
        assertBoth(State.NOSUCCESS("closed"), cancel = true)
    }

    @Test
    fun splashOpensRestaurantsWhichShowTheBranchesForTheStoredCoordinates() {
        Preference(RuntimeEnvironment.getApplication()).apply { lat = 41.3; lon = 69.25 }
        repeat(2) { server.enqueue(MockResponse().setBody(branches)) }
        assertEquals(listOf("SplashActivity: SUCCESS", "RestaurantActivity: North\nSouth"), screens())
        // The first recorded request is the splash one; its JSON carries the stored coordinates
        // and groupId 5.
        assertEquals("""{"groupId":5,"lat":41.3,"lon":69.25}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun splashStaysAndShowsTheServerMessage() {
        server.enqueue(MockResponse().setBody(closed))
        assertEquals(listOf("SplashActivity: closed"), screens())
    }
}
