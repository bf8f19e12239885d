package app.attribution

/**
 * The attribution SDK's dev key and this install's attribution id, added to every analytics event.
 * Empty until the attribution SDK setup fills them in.
 */
object AttributionConfig {
    @JvmStatic
    var devKey: String = ""

    @JvmStatic
    var afId: String = ""
}
