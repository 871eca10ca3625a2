/*
 * Pins down GeneratorHelp.getEnum, which splits a column remark into a leading name and a list of
 * key and label pairs. It also pins down clear, which removes brackets that have no partner.
 */
package shz.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class GeneratorHelpTest {
    @Test
    void getEnumWithDefaultSeparators() {
        assertEquals("(状态, [(1, 启用), (2, 禁用)])", String.valueOf(GeneratorHelp.getEnum("状态 1:启用,2:禁用")));
        // Full-width colons and semicolons work as separators too.
        assertEquals("(类型, [(A, 甲), (B, 乙)])", String.valueOf(GeneratorHelp.getEnum("类型：A：甲；B：乙")));
        // With no leading name, the first element is null; the stray closing ")" is dropped while
        // the matched full-width brackets stay in the label.
        assertEquals("(null, [(0, 否), (1, 是（默认）)])", String.valueOf(GeneratorHelp.getEnum("0-否, 1-是（默认）)")));
    }

    @Test
    void getEnumWithOwnSeparators() {
        // Here "|" separates the items and "=" separates each key from its label.
        assertEquals("(性别, [(M, 男), (F, 女)])", String.valueOf(GeneratorHelp.getEnum("性别 M=男|F=女", "\\|", "=", "[A-Z]+", ".+")));
    }

    @Test
    void getEnumGivesNullWithoutEnum() {
        assertNull(GeneratorHelp.getEnum(null));
        assertNull(GeneratorHelp.getEnum("  "));
        assertNull(GeneratorHelp.getEnum("用户名"));
        // A single pair is not enough, so the result is null.
        assertNull(GeneratorHelp.getEnum("备注 1:一"));
    }

    @Test
    void clearDropsUnmatchedBrackets() {
        // Unmatched openers and closers are both removed, whichever side they are on and in either
        // bracket width.
        assertEquals("启用默认", GeneratorHelp.clear("启用(默认"));
        assertEquals("(a)b", GeneratorHelp.clear("(a)b)"));
        assertEquals("a（b）", GeneratorHelp.clear("）a（b）"));
    }
}
