package domain

typealias SimResult<T> = app.sims.SimResult<T>
