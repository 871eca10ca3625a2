/*
 * Bundles the source table with the target package of each generated layer for AppendData.apply.
 */
package shz.generator;

import shz.jdbc.model.Table;

public class Tgp {
    public Table table;
    public GenInfo entityGenInfo;
    public GenInfo voGenInfo;
    public GenInfo serviceGenInfo;
    /**
     * 为null时不生成api接口
     */
    public GenInfo apiGenInfo;
}
