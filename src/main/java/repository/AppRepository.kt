package repository

typealias AppRepository = app.repository.AppRepository
