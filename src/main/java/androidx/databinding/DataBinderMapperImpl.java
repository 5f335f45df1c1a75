/*
 * Registers the app module's generated binding mapper so DataBindingUtil can resolve the app's
 * layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's own layouts (the data-binding compiler generates the
 * same).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.DataBinderMapperImpl());
    }
}
