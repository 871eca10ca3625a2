// Stand-in for Table of the maker's library shz.jdbc, which can't be had here: a table as read from JDBC database metadata.
package shz.jdbc.model;

import java.util.List;

public class Table {
    private final String tableName;
    private final String remarks;
    private final List<Column> columns;

    public Table(String tableName, String remarks, List<Column> columns) {
        this.tableName = tableName;
        this.remarks = remarks;
        this.columns = columns;
    }

    public String getTableName() {
        return tableName;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<Column> getColumns() {
        return columns;
    }
}
