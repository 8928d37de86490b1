package app.usecase

/** A camera use case. */
class CameraUseCase
