// Stand-in for RegexHelp of the maker's library shz.core, which can't be had here: only the members this project calls.
package shz.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexHelp {
    private RegexHelp() {
        throw new IllegalStateException();
    }

    public static String find(String input, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(input);
        return matcher.find() ? matcher.group() : null;
    }
}
