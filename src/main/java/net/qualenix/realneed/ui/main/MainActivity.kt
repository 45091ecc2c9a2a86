/*
 * Opens the main screen and ties its bottom bar to the navigation host, so tapping a tab switches
 * destinations.
 */
package net.qualenix.realneed.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.craftica.arsenal.R

/** The launcher: the navigation host with a bottom bar for the feed, favourites and guide tabs. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The host fragment exists only after setContentView has inflated the layout, which is why
        // this lookup comes second.
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.bottomNavigation), host.navController)
    }
}
