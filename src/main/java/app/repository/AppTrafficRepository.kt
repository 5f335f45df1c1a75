package app.repository

typealias AppTrafficRepository = AppRepository
