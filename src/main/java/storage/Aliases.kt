package storage

typealias UserDataBytesRepository = app.repository.UserDataBytesRepository
