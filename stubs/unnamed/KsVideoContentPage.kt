/*
 * Stand-in for the ad SDK: a loaded content page, made from its code id's position data.
 */
package unnamed

class KsVideoContentPage(val posinData: String) {
    val videoContent = VideoContent()
}
