/*
 * Generates the source text of a Spring REST controller for one database table by filling the
 * hooks of AppendData: a Javadoc header, class-level annotations, the class declaration line and
 * the body lines. Each hook receives the shared imports set and adds the imports its own generated
 * text needs, so one set collects them for all hooks. The body depends on what the table's entity
 * extends: record entities get only a paged query, tree entities get list and CRUD endpoints, and
 * all others get list, paged query and CRUD endpoints. Generated names derive from className, e.g.
 * UserController, UserService, UserVo.
 */
package shz.generator.module;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import shz.core.Help;
import shz.core.NullHelp;
import shz.generator.AppendData;
import shz.generator.Tgp;
import shz.jdbc.model.Table;
import shz.orm.entity.RecordEntity;
import shz.orm.entity.TreeEntity;

public class AppendControllerData extends AppendData {
    @Override
    protected String comment(Table table) {
        // The date line is dropped entirely when date() is blank, leaving only author and
        // description; with a date the header spans five lines counting the opening and closing
        // markers.
        String date = date();
        return "/**\n * @author " + user(table) + '\n'
                + (NullHelp.isBlank(date) ? "" : " * @date " + date + "\n")
                + " * @description " + desc(table) + "控制类\n"
                + " */";
    }

    @Override
    protected List<String> annotations(Tgp tgp, Set<String> imports) {
        // Annotations are returned in emission order; the request path and Swagger tag come from
        // helpers over the table, and their imports are recorded in the shared set.
        List<String> annotations = new LinkedList<>();

        annotations.add("@RestController");
        annotations.add("@RequestMapping(\"" + requestMapping(tgp.table) + "\")");
        annotations.add("@Api(tags = \"" + apiTags(tgp.table) + "\")");
        // Class-level permission is fixed at -1; in the tree and default branches each generated
        // method carries its own positive number, counted in the order the endpoints appear.
        annotations.add("@Permission(-1)");

        imports.add("import org.springframework.web.bind.annotation.RestController;");
        imports.add("import org.springframework.web.bind.annotation.RequestMapping;");
        imports.add("import io.swagger.annotations.Api;");
        imports.add("import shz.spring.api.Permission;");

        return annotations;
    }

    @Override
    protected String cls(Tgp tgp, Set<String> imports) {
        String className = className(tgp.table);

        // writeApi decides whether an Api interface exists alongside; only then is its import
        // added and the implements clause appended, so for a table named User the result is
        // "public class UserController implements UserApi", otherwise "public class
        // UserController". The returned text ends without an opening brace.
        if (writeApi(tgp)) {
            imports.add("import " + tgp.apiGenInfo.packageName + "." + className + "Api;");
            return "public class " + className + "Controller implements " + className + "Api";
        } else {
            return "public class " + className + "Controller";
        }
    }

    @Override
    protected List<String> content(Tgp tgp, Set<String> imports) {
        // Each element is one already-indented line of the body; a method's closing line ends in
        // "\n" when another method follows, putting a blank line between methods, while the last
        // method in each branch ends with a bare brace.
        List<String> content = new LinkedList<>();

        String className = className(tgp.table);
        // classFieldName prefixes both the injected service field and every service call in the
        // generated bodies, so the two must come from the same value for the output to compile.
        String classFieldName = Help.pojo(className);
        String desc = desc(tgp.table);
        // superEntity may be null; a null value fails both checks and falls into the final branch.
        Class<?> superEntity = superEntity(tgp.table);

        content.add("    @Autowired");
        content.add("    " + className + "Service " + classFieldName + "Service;\n");

        // RecordEntity is checked first, so an entity type assignable to both RecordEntity and
        // TreeEntity gets only the page endpoint.
        if (superEntity != null && RecordEntity.class.isAssignableFrom(superEntity)) {
            content.add("    @ApiOperation(\"" + desc + "分页列表\")");
            content.add("    @PostMapping(\"page\")");
            content.add("    public Response<PageInfo<" + className + "Vo.Query.Vo>> page(");
            content.add("            @RequestParam(value = \"pageNum\", defaultValue = \"1\") Integer pageNum,");
            content.add("            @RequestParam(value = \"pageSize\", defaultValue = \"10\") Integer pageSize,");
            content.add("            @RequestBody @Valid " + className + "Vo.Query vo) {");
            // Request values are copied into an entity instance used as the query filter; the
            // service's page result is then mapped record by record into the Query.Vo view type.
            content.add("        " + className + " query = ReflectionBean.copy(vo, " + className + ".class);");
            content.add("        PageInfo<" + className + "> page = " + classFieldName + "Service.page(PageInfo.of(pageNum, pageSize), query);");
            content.add("        return Response.ok(page.map(record -> ReflectionBean.copy(record, " + className + "Vo.Query.Vo.class)));");
            content.add("    }");

            // Only PageInfo is imported here, since this branch's generated code uses no List.
            imports.add("import shz.core.model.PageInfo;");
        } else if (superEntity != null && TreeEntity.class.isAssignableFrom(superEntity)) {
            // The key type name drives both the detail path variable and the element type of the
            // delete list; when getImport returns null no import line is added for it.
            String type = primaryKeyType(tgp.table);
            String typeImport = getImport(type);

            if (typeImport != null) {
                imports.add(typeImport);
            }

            // Tree entities get no paged endpoint, so permissions run 1 to 5 and the list call
            // goes to the service's list method rather than selectList.
            content.add("    @Permission(1)");
            content.add("    @ApiOperation(\"" + desc + "列表\")");
            content.add("    @PostMapping(\"list\")");
            content.add("    public Response<List<" + className + "Vo.Query.Vo>> list(@RequestBody @Valid " + className + "Vo.Query vo) {");
            content.add("        " + className + " query = ReflectionBean.copy(vo, " + className + ".class);");
            content.add("        List<" + className + "> list = " + classFieldName + "Service.list(query);");
            content.add("        return Response.ok(ReflectionBean.copies(list, " + className + "Vo.Query.Vo.class));");
            content.add("    }\n");

            content.add("    @Permission(2)");
            content.add("    @ApiOperation(\"" + desc + "详情\")");
            content.add("    @GetMapping(\"detail/{id}\")");
            content.add("    public Response<" + className + "Vo.Detail> detail(@PathVariable(\"id\") " + type + " id) {");
            content.add("        return Response.ok(ReflectionBean.copy(" + classFieldName + "Service.selectById(id), " + className + "Vo.Detail.class));");
            content.add("    }\n");

            content.add("    @Permission(3)");
            content.add("    @ApiOperation(\"新增" + desc + "\")");
            content.add("    @PostMapping");
            content.add("    public Response<Void> insert(@RequestBody @Valid " + className + "Vo.Add vo) {");
            content.add("        " + classFieldName + "Service.insert(ReflectionBean.copy(vo, " + className + ".class));");
            content.add("        return Response.ok();");
            content.add("    }\n");

            content.add("    @Permission(4)");
            content.add("    @ApiOperation(\"更新" + desc + "\")");
            content.add("    @PutMapping");
            content.add("    public Response<Void> update(@RequestBody @Valid " + className + "Vo.Update vo) {");
            content.add("        " + classFieldName + "Service.updateById(ReflectionBean.copy(vo, " + className + ".class));");
            content.add("        return Response.ok();");
            content.add("    }\n");

            content.add("    @Permission(5)");
            content.add("    @ApiOperation(\"删除" + desc + "\")");
            content.add("    @DeleteMapping(\"{ids}\")");
            // Delete binds the {ids} path segment to a list of the key type and passes the whole
            // list to one batchDeleteById call.
            content.add("    public Response<Void> delete(@PathVariable(\"ids\") List<" + type + "> ids) {");
            content.add("        " + classFieldName + "Service.batchDeleteById(ids);");
            content.add("        return Response.ok();");
            content.add("    }");

            imports.add("import java.util.List;");
        } else {
            String type = primaryKeyType(tgp.table);
            String typeImport = getImport(type);

            if (typeImport != null) {
                imports.add(typeImport);
            }

            // Same endpoints as the tree branch plus a page endpoint placed second, which shifts
            // detail, insert, update and delete to permissions 3 through 6.
            content.add("    @Permission(1)");
            content.add("    @ApiOperation(\"" + desc + "列表\")");
            content.add("    @PostMapping(\"list\")");
            content.add("    public Response<List<" + className + "Vo.Query.Vo>> list(@RequestBody @Valid " + className + "Vo.Query vo) {");
            content.add("        " + className + " query = ReflectionBean.copy(vo, " + className + ".class);");
            content.add("        List<" + className + "> list = " + classFieldName + "Service.selectList(query);");
            content.add("        return Response.ok(ReflectionBean.copies(list, " + className + "Vo.Query.Vo.class));");
            content.add("    }\n");

            content.add("    @Permission(2)");
            content.add("    @ApiOperation(\"" + desc + "分页列表\")");
            content.add("    @PostMapping(\"page\")");
            content.add("    public Response<PageInfo<" + className + "Vo.Query.Vo>> page(");
            content.add("            @RequestParam(value = \"pageNum\", defaultValue = \"1\") Integer pageNum,");
            content.add("            @RequestParam(value = \"pageSize\", defaultValue = \"10\") Integer pageSize,");
            content.add("            @RequestBody @Valid " + className + "Vo.Query vo) {");
            content.add("        " + className + " query = ReflectionBean.copy(vo, " + className + ".class);");
            // Unlike the record branch, paging here calls selectPage, and the list endpoint above
            // calls selectList.
            content.add("        PageInfo<" + className + "> page = " + classFieldName + "Service.selectPage(PageInfo.of(pageNum, pageSize), query);");
            content.add("        return Response.ok(page.map(entity -> ReflectionBean.copy(entity, " + className + "Vo.Query.Vo.class)));");
            content.add("    }\n");

            content.add("    @Permission(3)");
            content.add("    @ApiOperation(\"" + desc + "详情\")");
            content.add("    @GetMapping(\"detail/{id}\")");
            content.add("    public Response<" + className + "Vo.Detail> detail(@PathVariable(\"id\") " + type + " id) {");
            content.add("        return Response.ok(ReflectionBean.copy(" + classFieldName + "Service.selectById(id), " + className + "Vo.Detail.class));");
            content.add("    }\n");

            content.add("    @Permission(4)");
            content.add("    @ApiOperation(\"新增" + desc + "\")");
            content.add("    @PostMapping");
            content.add("    public Response<Void> insert(@RequestBody @Valid " + className + "Vo.Add vo) {");
            content.add("        " + classFieldName + "Service.insert(ReflectionBean.copy(vo, " + className + ".class));");
            content.add("        return Response.ok();");
            content.add("    }\n");

            content.add("    @Permission(5)");
            content.add("    @ApiOperation(\"更新" + desc + "\")");
            content.add("    @PutMapping");
            content.add("    public Response<Void> update(@RequestBody @Valid " + className + "Vo.Update vo) {");
            content.add("        " + classFieldName + "Service.updateById(ReflectionBean.copy(vo, " + className + ".class));");
            content.add("        return Response.ok();");
            content.add("    }\n");

            content.add("    @Permission(6)");
            content.add("    @ApiOperation(\"删除" + desc + "\")");
            content.add("    @DeleteMapping(\"{ids}\")");
            content.add("    public Response<Void> delete(@PathVariable(\"ids\") List<" + type + "> ids) {");
            content.add("        " + classFieldName + "Service.batchDeleteById(ids);");
            content.add("        return Response.ok();");
            content.add("    }");

            imports.add("import java.util.List;");
            imports.add("import shz.core.model.PageInfo;");
        }

        // Imports shared by every branch: the service, Vo and entity types are resolved from the
        // package names in serviceGenInfo, voGenInfo and entityGenInfo, so those must be set on
        // tgp before content is called.
        imports.add("import " + tgp.serviceGenInfo.packageName + "." + className + "Service;");
        imports.add("import org.springframework.beans.factory.annotation.Autowired;");
        imports.add("import shz.core.model.Response;");
        imports.add("import shz.spring.ReflectionBean;");
        imports.add("import javax.validation.Valid;");
        imports.add("import io.swagger.annotations.ApiOperation;");
        // The wildcard covers the mapping and binding annotations the branches emit (PostMapping,
        // GetMapping, PutMapping, DeleteMapping, RequestParam, RequestBody, PathVariable); the
        // explicit RestController import from annotations stays too, since the set only merges
        // identical strings.
        imports.add("import org.springframework.web.bind.annotation.*;");
        imports.add("import " + tgp.voGenInfo.packageName + "." + className + "Vo;");
        imports.add("import " + tgp.entityGenInfo.packageName + "." + className + ";");

        return content;
    }
}
