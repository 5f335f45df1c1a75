package app.history

/** Completes a data package with the packages of its network (app.repository.DataPackageRepository). */
interface DataPackageTransformer
