package data

typealias SimResult<T> = app.sims.SimResult<T>
