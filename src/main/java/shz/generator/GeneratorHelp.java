/*
 * Turns enum-style remark text such as "状态 1:启用,2:禁用" into a label and a list of code/value pairs.
 * The five-argument getEnum finds the first run of at least two code-separator-value items, splits
 * it into items, and pulls a code and a value from each. clear strips unbalanced round brackets
 * from each value. The one-argument overload supplies the default separators and patterns.
 */
package shz.generator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shz.core.NullHelp;
import shz.core.RegexHelp;
import shz.core.stack.a.IArrayStack;
import shz.core.tuple.Tuple2;

public final class GeneratorHelp {
    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private GeneratorHelp() {
        throw new IllegalStateException();
    }

    public static Tuple2<String, List<Tuple2<String, String>>> getEnum(final String remarks, final String s1Regex, final String s2Regex, final String codeRegex, final String valueRegex) {
        if (NullHelp.isBlank(remarks)) {
            return null;
        }
        // The trailing "+" means a match needs at least two pairs, so a lone "1:启用" yields null.
        final Matcher matcher = Pattern.compile("((" + codeRegex + "(" + s2Regex + ")" + valueRegex + ")((" + s1Regex + ")(" + codeRegex + "(" + s2Regex + ")" + valueRegex + "))+)").matcher(remarks);
        if (!matcher.find()) {
            return null;
        }
        final Pattern s2Pattern = Pattern.compile(s2Regex);
        final Pattern codePattern = Pattern.compile(codeRegex);
        final Pattern valuePattern = Pattern.compile(valueRegex);
        final String s = matcher.group(1);
        final String[] cvs = Arrays.stream(s.split(s1Regex)).map(String::trim).toArray(String[]::new);
        final List<Tuple2<String, String>> result = new ArrayList<>(cvs.length);
        for (final String cv : cvs) {
            final String[] c_v = cv.split(s2Regex);
            Matcher codeMatcher = null;
            int i;
            // Only the pieces before the last are searched, so a value piece always remains. If no
            // code is found, i ends at length - 1 and the item is skipped. A one-piece item skips
            // the loop, leaving codeMatcher null.
            for (i = 0; i < c_v.length - 1; i++) {
                codeMatcher = codePattern.matcher(c_v[i]);
                if (codeMatcher.find()) {
                    break;
                }
            }
            if (null == codeMatcher || i == c_v.length - 1) {
                continue;
            }
            final String code = codeMatcher.group(0);
            // The separator and value are searched only after the code's first occurrence in the
            // item. For "1:启用" this leaves ":启用", then value "启用".
            final String containsValue = cv.substring(cv.indexOf(code) + code.length());
            final Matcher s2Matcher = s2Pattern.matcher(containsValue);
            if (!s2Matcher.find()) {
                continue;
            }
            final String s2 = s2Matcher.group(0);
            final Matcher valueMatcher = valuePattern.matcher(containsValue.substring(containsValue.indexOf(s2) + s2.length()));
            if (!valueMatcher.find()) {
                continue;
            }
            final String value = valueMatcher.group(0);
            result.add(Tuple2.apply(code, clear(value)));
        }
        if (result.isEmpty()) {
            return null;
        }
        // For "状态 1:启用,2:禁用" the match starts at "1", so delta is 3 and the label comes from "状态
        // ".
        final int delta = remarks.length() - s.length();
        String sp = null;
        if (delta > 0) {
            sp = RegexHelp.find(remarks.substring(0, delta), "[\u4e00-\u9fa5]+");
        }
        return Tuple2.apply(sp, result);
    }

    public static String clear(final String s) {
        final int len = s.length();
        if (len <= 1) {
            return s;
        }
        // Holds the indices to drop. An open bracket is added and removed once closed, and a close
        // bracket with nothing open stays. For "x)y(z)" only index 1 remains, giving "xy(z)".
        final Set<Integer> clears = new HashSet<>();
        final IArrayStack stack = IArrayStack.of();
        for (int i = 0; i < len; i++) {
            final char c = s.charAt(i);
            // ASCII and full-width brackets pair with each other in any mix.
            if (c == '(' || c == '（') {
                clears.add(i);
                stack.push(i);
            } else if (c == ')' || c == '）') {
                if (!stack.isEmpty()) {
                    clears.remove(stack.pop());
                } else {
                    clears.add(i);
                }
            }
        }
        final StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            if (!clears.contains(i)) {
                sb.append(s.charAt(i));
            }
        }
        return sb.toString();
    }

    public static Tuple2<String, List<Tuple2<String, String>>> getEnum(final String remarks) {
        // Items are split on commas, semicolons or "、". Code and value are split on colons, dots,
        // hyphens or whitespace.
        return getEnum(remarks, "\\s*[,，;；、]+\\s*", "\\s*[:：.\\s-]+\\s*", "[0-9a-zA-Z_]+", ".+");
    }

}
