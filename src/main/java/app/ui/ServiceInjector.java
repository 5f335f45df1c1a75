package app.ui;

/** Listed by AppComponentBase; the services are injected through app.service.jobs' injectors. */
public interface ServiceInjector {
}
