package app.settings.tasks;

import com.evsarel.paquetes.ui.settings.SettingsActivity;

/**
 * Interfaz generada implicitamente por injeccion de dependencia
 */
public interface SettingsInjector {

    /**
     * Injecta el objeto {@link SettingsActivity} en el contexto de los activities
     *
     * @param activity la actividad a inyectar
     */
    void injectSettingsActivity(SettingsActivity activity);
}
