/*
 * Compile-time base URLs and ids, including the GROUP_ID the view models send, plus a group flag.
 */
package uz.bringo.app

const val API_YANDEX = "https://geocode-maps.yandex.ru/"

const val API_ADDRESS = "https://api.food-delivery.example/restaurants/api/v1.0/"
const val GROUP_ID: Long = 5
const val RES_ID : Long = 416

const val IS_GROUP = false
