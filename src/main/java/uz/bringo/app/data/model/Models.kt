/*
 * Request and response shapes for the group call: coordinates in, branch names out.
 */
package uz.bringo.app.data.model

data class GetGroup(val groupId: Long, val lat: Double, val lon: Double)

data class RestaurantBranch(val name: String)

data class GroupResponse(val success: Boolean, val message: String?, val data: List<RestaurantBranch>)
