package unnamed

// Looks up the composition local through reflection; an LV-annotated getter is not used.
val LocalLifecycleOwnerProvider: androidx.compose.runtime.e = runCatching {
    val localLifecycleOwner = EV0::class.java
        .classLoader!!
        .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        .getMethod("getLocalLifecycleOwner")

    // A getter carrying LV is skipped. Any reflection failure or non-e result falls back to vX1,
    // whose lambda raises an error.
    val deprecatedAnnotationInstance = localLifecycleOwner.annotations.find { it is LV }

    localLifecycleOwner.takeIf { deprecatedAnnotationInstance == null }
        ?.invoke(null)
        .takeIf { it is androidx.compose.runtime.e } as? androidx.compose.runtime.e
}.getOrNull() ?: vX1 { error("LocalLifecycleOwner is not present") }
