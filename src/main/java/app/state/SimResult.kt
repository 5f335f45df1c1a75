package app.state

typealias SimResult<T> = app.sims.SimResult<T>
