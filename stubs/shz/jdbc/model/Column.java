// Stand-in for Column of the maker's library shz.jdbc, which can't be had here: a column as read from JDBC database metadata.
package shz.jdbc.model;

public class Column {
    private final String columnName;
    /** java.sql.Types code */
    private final int dataType;
    private final boolean primaryKey;

    public Column(String columnName, int dataType, boolean primaryKey) {
        this.columnName = columnName;
        this.dataType = dataType;
        this.primaryKey = primaryKey;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getDataType() {
        return dataType;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }
}
