/*
 * The restaurant screen reuses the splash view-model contract under another name.
 */
package uz.bringo.app.presentation.restaurant

typealias IRestaurantViewModel = uz.bringo.app.presentation.splash.ISplashViewModel
