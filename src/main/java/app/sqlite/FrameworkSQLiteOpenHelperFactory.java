package app.sqlite;

public final class FrameworkSQLiteOpenHelperFactory implements u1.b_2.c_2 {

    public FrameworkSQLiteOpenHelperFactory() {
    }

    @Override
    public u1.b_2 a(u1.b_2.b_3 configuration) {
        // Builds a fresh helper on every call from the configuration's four fields, passed in
        // order.
        u1.b_2 helper = new FrameworkSQLiteOpenHelper(configuration.a,
                configuration.b, configuration.c, configuration.d);
        return helper;
    }

}
