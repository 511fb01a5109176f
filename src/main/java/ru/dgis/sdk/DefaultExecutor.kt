package ru.dgis.sdk

import java.util.concurrent.Executor

/**
 * Set by DGis.initialize(); reading it earlier throws UninitializedPropertyAccessException.
 */
internal lateinit var defaultExecutor: Executor
