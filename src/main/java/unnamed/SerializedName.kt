package unnamed

/** Gson's SerializedName under the name some models import. */
typealias SerializedName = com.google.gson.annotations.SerializedName
