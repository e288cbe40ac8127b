/*
 * Callback that receives the chosen category as a string.
 */
package skin.box.Utils;

public interface SelectCategoryInterface {
    void select(String category);
}
