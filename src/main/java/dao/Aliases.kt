package dao

typealias TrafficRecorder = app.history.TrafficRecorder

typealias UserDataBytesRepository = app.repository.UserDataBytesRepository
