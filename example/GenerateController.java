/*
 * Builds a sys_menu table with an id key, a name column and a TINYINT status column, fills a Tgp
 * with the target package of each generated layer, and prints the controller source from
 * AppendControllerData. It then prints the status column name beside what GeneratorHelp.getEnum
 * parses from the status remark.
 */
import java.sql.Types;
import java.util.Arrays;

import shz.generator.GenInfo;
import shz.generator.GeneratorHelp;
import shz.generator.Tgp;
import shz.generator.module.AppendControllerData;
import shz.jdbc.model.Column;
import shz.jdbc.model.Table;

public class GenerateController {
    public static void main(String[] args) {
        Column status = new Column("status", Types.TINYINT, false);
        String statusRemarks = "状态 1:启用,2:禁用";

        Tgp tgp = new Tgp();
        tgp.table = new Table("sys_menu", "菜单", Arrays.asList(
                new Column("id", Types.BIGINT, true), new Column("name", Types.VARCHAR, false), status));
        tgp.entityGenInfo = new GenInfo("com.example.entity");
        tgp.voGenInfo = new GenInfo("com.example.vo");
        tgp.serviceGenInfo = new GenInfo("com.example.service");
        // A non-null apiGenInfo makes the generated controller implement SysMenuApi and import it
        // from this package.
        tgp.apiGenInfo = new GenInfo("com.example.api");

        System.out.println(new AppendControllerData().apply("com.example.controller", tgp));
        // The tests pin this remark down as printing "(状态, [(1, 启用), (2, 禁用)])".
        System.out.println(status.getColumnName() + ": " + GeneratorHelp.getEnum(statusRemarks));
    }
}
