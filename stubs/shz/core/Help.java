// Stand-in for Help of the maker's library shz.core, which can't be had here: only the members this project calls.
package shz.core;

public final class Help {
    private Help() {
        throw new IllegalStateException();
    }

    public static String pojo(String name) {
        return name == null || name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
