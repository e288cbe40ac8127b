/*
 * Element type of Helps' "zh" list; toString labels its name and text with "Zh".
 */
package skin.box.API.Response;

public class Zh extends ResponseLang{

    @Override
    public String toString() {
        return "Zh{" +
                "name='" + getName() + '\'' +
                ", text='" + getText() + '\'' +
                '}';
    }
}
