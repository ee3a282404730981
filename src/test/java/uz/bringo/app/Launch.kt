package uz.bringo.app

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import uz.bringo.app.presentation.splash.SplashActivity

// Starts the app in Robolectric and prints each screen that it shows.
@RunWith(RobolectricTestRunner::class)
class Launch {

    @Test
    fun launch() = screens().forEach(::println)
}

// Opens SplashActivity, then each activity that it starts: "class name: text" of each, once it shows text.
fun screens(): List<String> {
    val screens = mutableListOf<String>()
    var activity: Activity? = Robolectric.setupActivity(SplashActivity::class.java)
    while (activity != null) {
        // Both activities set a bare TextView as content, so the cast holds.
        val view = shadowOf(activity).contentView as TextView
        // The text stays empty until the first state arrives.
        idleUntil { view.text.isNotEmpty() }
        screens += "${activity.javaClass.simpleName}: ${view.text}"
        // Null once an activity starts nothing, such as a splash that stays; this ends the loop.
        activity = shadowOf(activity).nextStartedActivity?.let {
            Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
        }
    }
    return screens
}

// Idles the main looper until done(), ten seconds at most.
fun idleUntil(done: () -> Boolean) {
    // Returns without failing on timeout. The callers' assertions report it.
    for (i in 0 until 500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
}
