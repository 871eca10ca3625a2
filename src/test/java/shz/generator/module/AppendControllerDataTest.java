/*
 * Builds a sys_menu table from an id key of a chosen JDBC type plus VARCHAR columns, runs
 * AppendControllerData, and checks the generated text. assertCommon holds what every case shares.
 * The column set picks the endpoints: a plain table gets list, page, detail and delete, and a
 * parent_id tree table loses paging. A create_time-only record table keeps just page. The other
 * tests check the api interface and the import of the key type.
 */
package shz.generator.module;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Types;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import shz.generator.GenInfo;
import shz.generator.Tgp;
import shz.jdbc.model.Column;
import shz.jdbc.model.Table;

class AppendControllerDataTest {
    /**
     * id is always the first column and the only primary key; every extra column is a non-key
     * VARCHAR.
     */
    private static String controller(GenInfo api, int keyType, String... columns) {
        Column[] cs = new Column[columns.length + 1];
        cs[0] = new Column("id", keyType, true);
        for (int i = 0; i < columns.length; i++) {
            cs[i + 1] = new Column(columns[i], Types.VARCHAR, false);
        }
        Tgp tgp = new Tgp();
        tgp.table = new Table("sys_menu", "菜单", Arrays.asList(cs));
        tgp.entityGenInfo = new GenInfo("com.app.entity");
        tgp.voGenInfo = new GenInfo("com.app.vo");
        tgp.serviceGenInfo = new GenInfo("com.app.service");
        tgp.apiGenInfo = api;
        return new AppendControllerData().apply("com.app.controller", tgp);
    }

    private static void assertCommon(String s) {
        assertTrue(s.startsWith("package com.app.controller;\n\nimport "), s);
        // "sysMenu" comes from the class name with its first letter lowered, and the tags come
        // from the table remark.
        assertTrue(s.contains("\n@RestController\n@RequestMapping(\"sysMenu\")\n@Api(tags = \"菜单\")\n@Permission(-1)\n"), s);
        assertTrue(s.contains("public class SysMenuController {\n    @Autowired\n    SysMenuService sysMenuService;\n"), s);
        assertTrue(s.contains("import com.app.service.SysMenuService;\n"), s);
        assertTrue(s.contains("import com.app.vo.SysMenuVo;\n"), s);
        assertTrue(s.contains("import com.app.entity.SysMenu;\n"), s);
        assertTrue(s.contains(" * @description 菜单控制类\n"), s);
        // The closing brace of the last method, then the class brace, must end the file.
        assertTrue(s.endsWith("    }\n}\n"), s);
    }

    @Test
    void plainTable() {
        // create_time together with update_time does not make a record table, so this is the plain
        // case.
        String s = controller(null, Types.BIGINT, "name", "create_time", "update_time");
        assertCommon(s);
        assertTrue(s.contains("@Permission(1)\n    @ApiOperation(\"菜单列表\")\n    @PostMapping(\"list\")"), s);
        assertTrue(s.contains("@Permission(2)\n    @ApiOperation(\"菜单分页列表\")\n    @PostMapping(\"page\")"), s);
        // The plain table pages through selectPage, while the record table at the page check below
        // calls page.
        assertTrue(s.contains("sysMenuService.selectPage(PageInfo.of(pageNum, pageSize), query);"), s);
        assertTrue(s.contains("@Permission(6)\n    @ApiOperation(\"删除菜单\")"), s);
        assertTrue(s.contains("detail(@PathVariable(\"id\") Long id)"), s);
        assertTrue(s.contains("import shz.core.model.PageInfo;\n"), s);
    }

    @Test
    void treeTable() {
        // parent_id selects the tree case, and the INTEGER key becomes Integer in the delete
        // signature.
        String s = controller(null, Types.INTEGER, "parent_id");
        assertCommon(s);
        assertTrue(s.contains("sysMenuService.list(query);"), s);
        // Delete carries permission 5 here but 6 in the plain table.
        assertTrue(s.contains("@Permission(5)\n    @ApiOperation(\"删除菜单\")"), s);
        assertTrue(s.contains("delete(@PathVariable(\"ids\") List<Integer> ids)"), s);
        // Tree tables list everything, so neither a page endpoint nor a PageInfo import may
        // appear.
        assertFalse(s.contains("page("), s);
        assertFalse(s.contains("PageInfo"), s);
        assertFalse(s.contains("@Permission(6)"), s);
    }

    @Test
    void recordTable() {
        // create_time without update_time selects the record case, so only the paged listing
        // survives.
        String s = controller(null, Types.BIGINT, "create_time");
        assertCommon(s);
        assertTrue(s.contains("@PostMapping(\"page\")"), s);
        assertTrue(s.contains("sysMenuService.page(PageInfo.of(pageNum, pageSize), query);"), s);
        assertTrue(s.contains("import shz.core.model.PageInfo;\n"), s);
        for (String gone : new String[]{"list(", "detail(", "insert(", "update(", "delete(", "@Permission(1)"}) {
            assertFalse(s.contains(gone), gone);
        }
    }

    @Test
    void implementsApiOnlyWithApiGenInfo() {
        String s = controller(new GenInfo("com.app.api"), Types.BIGINT);
        assertTrue(s.contains("\npublic class SysMenuController implements SysMenuApi {\n"), s);
        assertTrue(s.contains("import com.app.api.SysMenuApi;\n"), s);
        // With no apiGenInfo, the interface name must not appear anywhere.
        assertFalse(controller(null, Types.BIGINT).contains("SysMenuApi"));
    }

    @Test
    void keyTypeOutsideJavaLangIsImported() {
        // DECIMAL maps to BigDecimal, which needs its own import line.
        String s = controller(null, Types.DECIMAL);
        assertTrue(s.contains("detail(@PathVariable(\"id\") BigDecimal id)"), s);
        assertTrue(s.contains("import java.math.BigDecimal;\n"), s);
    }
}
