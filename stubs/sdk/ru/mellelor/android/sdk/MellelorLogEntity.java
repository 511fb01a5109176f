// Stand-in for the outside chat SDK (ru.mellelor.android.sdk), not the SDK.
package ru.mellelor.android.sdk;

public enum MellelorLogEntity { SERVER }
