/*
 * Holds the target package name for one kind of generated file.
 */
package shz.generator;

public class GenInfo {
    public String packageName;

    public GenInfo(String packageName) {
        this.packageName = packageName;
    }
}
