/*
 * Template method that assembles one generated Java source file. apply asks the subclass for the
 * header comment, annotations, class declaration and body lines, in that order. The last three add
 * to one shared import set; apply then writes the package, imports, comment, annotations, class
 * header, body and closing brace. The protected helpers derive names, the description, the base
 * entity class and the key type from the Table metadata.
 */
package shz.generator;

import java.sql.Types;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import shz.core.Help;
import shz.core.NullHelp;
import shz.jdbc.model.Column;
import shz.jdbc.model.Table;
import shz.orm.entity.RecordEntity;
import shz.orm.entity.TreeEntity;

public abstract class AppendData {
    public String apply(String packageName, Tgp tgp) {
        // TreeSet sorts the import lines and drops duplicates when several parts need the same
        // import.
        Set<String> imports = new TreeSet<>();
        String comment = comment(tgp.table);
        List<String> annotations = annotations(tgp, imports);
        String cls = cls(tgp, imports);
        List<String> content = content(tgp, imports);

        // Every part is built before writing starts, so the import set is complete when it is
        // printed above the class.
        StringBuilder sb = new StringBuilder("package ").append(packageName).append(";\n\n");
        imports.forEach(i -> sb.append(i).append('\n'));
        sb.append('\n').append(comment).append('\n');
        annotations.forEach(a -> sb.append(a).append('\n'));
        sb.append(cls).append(" {\n");
        content.forEach(c -> sb.append(c).append('\n'));
        return sb.append("}\n").toString();
    }

    protected abstract String comment(Table table);

    protected abstract List<String> annotations(Tgp tgp, Set<String> imports);

    protected abstract String cls(Tgp tgp, Set<String> imports);

    protected abstract List<String> content(Tgp tgp, Set<String> imports);

    protected String date() {
        return LocalDate.now().toString();
    }

    protected String user(Table table) {
        return System.getProperty("user.name");
    }

    protected String desc(Table table) {
        // Falls back to the table name when the remarks are null or only whitespace.
        return NullHelp.isBlank(table.getRemarks()) ? table.getTableName() : table.getRemarks();
    }

    protected String apiTags(Table table) {
        return desc(table);
    }

    protected String className(Table table) {
        StringBuilder sb = new StringBuilder();
        // Turns "sys_menu" into "SysMenu"; empty pieces from leading or doubled underscores are
        // skipped, so "_a__b" gives "AB".
        for (String part : table.getTableName().split("_")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part, 1, part.length());
            }
        }
        return sb.toString();
    }

    protected String requestMapping(Table table) {
        // Lower-cases only the first character of the class name, so "SysMenu" maps to "sysMenu".
        return Help.pojo(className(table));
    }

    protected boolean writeApi(Tgp tgp) {
        return tgp.apiGenInfo != null;
    }

    protected Class<?> superEntity(Table table) {
        // parent_id wins over create_time, so a table with both gets TreeEntity; column names
        // match case-insensitively.
        if (hasColumn(table, "parent_id")) {
            return TreeEntity.class;
        }
        // create_time together with update_time does not count, so such a table falls through to
        // null.
        if (hasColumn(table, "create_time") && !hasColumn(table, "update_time")) {
            return RecordEntity.class;
        }
        return null;
    }

    private static boolean hasColumn(Table table, String columnName) {
        return table.getColumns().stream().anyMatch(c -> columnName.equalsIgnoreCase(c.getColumnName()));
    }

    protected String primaryKeyType(Table table) {
        // Uses the first primary-key column and throws IllegalArgumentException when the table has
        // none.
        Column column = table.getColumns().stream().filter(Column::isPrimaryKey).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(table.getTableName() + " has no primary key"));
        switch (column.getDataType()) {
            case Types.BIGINT:
                return "Long";
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.TINYINT:
                return "Integer";
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
                return "String";
            case Types.DECIMAL:
            case Types.NUMERIC:
                return "BigDecimal";
            // Unlisted JDBC types, such as dates, give "Object".
            default:
                return "Object";
        }
    }

    protected String getImport(String type) {
        // Only BigDecimal lies outside java.lang; every other key type returns null and adds no
        // import.
        return "BigDecimal".equals(type) ? "import java.math.BigDecimal;" : null;
    }
}
