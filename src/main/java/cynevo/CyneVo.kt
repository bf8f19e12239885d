package cynevo

/**
 * Equality and hash use only cyneVo and data, so a handled event still equals an unhandled one
 * with the same contents.
 */
class CyneVo(
    val cyneVo: String,
    val data: HashMap<String,String>
) {
    var handled = false

    override fun toString(): String {
        return "CyneVo(cyneVo=$cyneVo, data=$data)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CyneVo) return false

        if (cyneVo != other.cyneVo) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cyneVo.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

}
