package unnamed

/** Берёт значения из ссылок в момент вызова и передаёт их в [Qi0.a]. */
internal suspend fun loadAccount(
    owner: Qi0,
    stateFlow: xE1,
    dataFlow: xE1,
    active: yG0,
    state: Any?,
    error: xE1,
    f: Vj0
): Any? = Qi0.a(owner, stateFlow.a as xV1, dataFlow.a as JI, active, state, error.a as zj1, f)
