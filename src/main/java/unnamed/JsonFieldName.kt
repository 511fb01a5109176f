package unnamed

/** Gson's SerializedName under the name the models import. */
typealias JsonFieldName = com.google.gson.annotations.SerializedName
