package aifu.project.libraryweb;

import java.util.Arrays;

import org.hibernate.dialect.PostgreSQLDialect;

/**
 * PostgreSQL dialect for ddl-auto=update: Hibernate's own one drops the named enum types with cascade
 * on every start, and with them the enum columns and their data. This one keeps existing types.
 */
public class LibraryPostgreSQLDialect extends PostgreSQLDialect {

    @Override
    public String[] getCreateEnumTypeCommand(String name, String[] values) {
        // Wraps each CREATE TYPE in a DO block that ignores duplicate_object, so startup does not
        // fail on an existing type. The existing type keeps its old values, so a constant added to
        // a Java enum must be added to the type by hand.
        return Arrays.stream(super.getCreateEnumTypeCommand(name, values))
                .map(sql -> "do $$ begin " + sql + "; exception when duplicate_object then null; end $$")
                .toArray(String[]::new);
    }

    @Override
    public String[] getDropEnumTypeCommand(String name) {
        // No commands at all, so ddl-auto=update never drops an enum type or the columns that
        // depend on it.
        return new String[0];
    }
}
