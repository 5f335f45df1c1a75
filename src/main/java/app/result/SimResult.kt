package app.result

typealias SimResult<T> = app.sims.SimResult<T>
